/*
 * Builds the profile screen as a list of typed rows (section headers, a profile row, plain entries
 * and, for a normal login, a logout button) and maps clicked positions to actions. reloadData
 * rebuilds the rows from the stored User and refreshes the adapter. It runs at setup and on every
 * ACTION_REFRESH_USER broadcast, for example after the user edits their profile. The click
 * handler's fixed positions depend on the row order that reloadData produces.
 */
package com.ac.together.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.activity.MineFeedbackActivity;
import com.ac.together.activity.MineInfoActivity;
import com.ac.together.activity.WebViewActivity;
import com.ac.together.adapter.MineAdapter;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.base.BaseFragment;
import com.ac.together.model.MAMine;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.ObjUtil;
import com.ac.together.utils.UserUtil;
import com.ac.together.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 个人信息fragment
 */
public class MineFragment extends BaseFragment {

    private static Logger LOG = Logger.getLogger(MineFragment.class.getSimpleName());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment, container, false);
    }

    MineAdapter mineAdapter = null;
    /**
     * The row model shared with the adapter; reloadData clears and refills it in place, so the
     * adapter only needs notifyDataSetChanged.
     */
    List<MAMine> lists = new ArrayList<MAMine>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setTabBarVisibility(View.VISIBLE);
        TitleView.TitleViewBuilder titleViewBuilder = new TitleView.TitleViewBuilder()//
                .navTitleText(R.string.nav_mine);
        iniNav(titleViewBuilder);

        ListView listView = (ListView) parentView.findViewById(R.id.list_view);
        mineAdapter = new MineAdapter(new ACBaseAdapter.Builder().reses(lists));
        listView.setAdapter(mineAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow reloadData's order: 0 header, 1 profile, 2 header, 3 share, 4
                // feedback, 5 header, 6 protocol, 7 problems, 8 about, 9 header, 10 logout. Header
                // positions have no action.
                switch (position) {
                    case 1: {
                        // 昵称
                        startActivity(fragmentActivity, MineInfoActivity.class);
                    }
                    break;
                    case 3: {
                        // 分享
                        ObjUtil.showShare(fragmentActivity);
                    }
                    break;
                    case 4: {
                        // 反馈
                        startActivity(fragmentActivity, MineFeedbackActivity.class);
                    }
                    break;
                    case 6: {
                        Intent intentProtocol = new Intent(fragmentActivity, WebViewActivity.class);
                        intentProtocol.putExtra(WebViewActivity.KEY_TITLE, "拼车协议");
                        intentProtocol.putExtra(WebViewActivity.KEY_URL_STR, ConstUrl.API_PROTOCOL);
                        startActivity(intentProtocol);
                    }
                    break;
                    case 7: {
                        Intent intentProblem = new Intent(fragmentActivity, WebViewActivity.class);
                        intentProblem.putExtra(WebViewActivity.KEY_TITLE, "常见问题");
                        intentProblem.putExtra(WebViewActivity.KEY_URL_STR, ConstUrl.API_PROBLEM);
                        startActivity(intentProblem);
                    }
                    break;
                    case 8: {
                        Intent intentAbout = new Intent(fragmentActivity, WebViewActivity.class);
                        intentAbout.putExtra(WebViewActivity.KEY_TITLE, "关于");
                        // The app's version name is sent to the about page as a query parameter.
                        intentAbout.putExtra(WebViewActivity.KEY_URL_STR, ConstUrl.API_ABOUT + "?version=" + ACSysUtil.getVersionName());
                        startActivity(intentAbout);
                    }
                    break;
                }
                // Logout is matched as the last row rather than a fixed index; with a normal login
                // that is the logout button at position 10 of 11 rows.
                if (ACUtil.isEquals(position, lists.size() - 1)) {
                    // 注销
                    ACDialog.getInstance().ini(fragmentActivity, R.string.toast_mine_logout, R.string.toast_btn_cancel, R.string.toast_btn_logout, //
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserUtil.logout(fragmentActivity);
                                }
                            }).show();
                }
            }
        });


        // Registered only after mineAdapter exists, because the receiver calls reloadData, which
        // notifies the adapter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_REFRESH_USER);
        refreshUserReceiver = new RefreshUserReceiver();
        fragmentActivity.registerReceiver(refreshUserReceiver, intentFilter);

        reloadData();
    }

    private RefreshUserReceiver refreshUserReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is assigned in onActivityCreated, so it stays null if the fragment is
        // destroyed before that ran.
        if (refreshUserReceiver != null) {
            fragmentActivity.unregisterReceiver(refreshUserReceiver);
        }
    }

    class RefreshUserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored; any other action registered here triggers a
            // rebuild.
            if (intent == null) {
                return;
            }
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            LOG.debug("[onReceive] action:" + intent.getAction());
            reloadData();
        }
    }

    /**
     * Rebuilds every row from the stored User on each call, so there are never duplicate rows; it
     * needs mineAdapter to be set first.
     */
    public void reloadData() {
        lists.clear();

        User user = ACPref.getInstance().getObject(User.class);

        lists.add(new MAMine(MAMine.header));

        lists.add(new MAMine(MAMine.person, user.getPic(), user.acgetNameShow()));

        lists.add(new MAMine(MAMine.header));

        lists.add(new MAMine(MAMine.normal, ACUtil.getResStr(R.string.mine_tell_friend), ""));
        lists.add(new MAMine(MAMine.normal, ACUtil.getResStr(R.string.mine_feedback), ""));

        lists.add(new MAMine(MAMine.header));

        lists.add(new MAMine(MAMine.normal, ACUtil.getResStr(R.string.mine_protocol), ""));
        lists.add(new MAMine(MAMine.normal, ACUtil.getResStr(R.string.mine_problem), ""));
        lists.add(new MAMine(MAMine.normal, ACUtil.getResStr(R.string.mine_about), ""));

        lists.add(new MAMine(MAMine.header));
        // The logout row is added only for a normal login, so for other users the last row is the
        // trailing header.
        if (user.acisNormalLogin()) {
            lists.add(new MAMine(MAMine.btn, ACUtil.getResStr(R.string.mine_logout), ""));
        }

        mineAdapter.notifyDataSetChanged();
    }
}
