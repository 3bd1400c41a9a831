/*
 * Shows the signed-in user's profile as a list and lets each row be edited. reloadData builds the
 * rows from the User stored in preferences, and every row names a public no-argument method of
 * this activity that the list click handler invokes by reflection. The picture row starts the base
 * class's photo dialog and uploads the cropped image; nickname and email open
 * MineInfoEditActivity; sex and age are picked from action sheets and posted straight away through
 * onClickFinish. Each successful update here writes the User back to preferences and broadcasts
 * ACTION_REFRESH_USER, which this activity's own receiver turns into a reloadData call. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.ac.together.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.ACEncBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACActionSheet;
import com.ac.libs.utils.ACStrUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.base.BaseFragmentActivityWithPic;
import com.ac.together.code.DecPic;
import com.ac.together.code.EncUploadPic;
import com.ac.together.code.TEncUpdUser;
import com.ac.together.model.AMineInfo;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.enums.SexEnum;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class MineInfoActivity extends BaseFragmentActivityWithPic {
    public static org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(MineInfoActivity.class);

    /**
     * Adapter and backing list are shared with reloadData, which clears and refills this same list
     * so the adapter sees the new rows.
     */
    MineInfoAdapter mineInfoAdapter = null;
    List<AMineInfo> lists = new ArrayList<AMineInfo>();

    private RefreshUserReceiver refreshUserReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_line_list_activity);
        iniTitleView();
        titleView.ini(R.string.nav_item_back, R.string.nav_mine_info, new OnClickBack());
        // iniVar must run before reloadData, since reloadData calls notifyDataSetChanged on the
        // adapter that iniVar creates.
        iniVar();
        reloadData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_REFRESH_USER);
        refreshUserReceiver = new RefreshUserReceiver();
        registerReceiver(refreshUserReceiver, intentFilter);
    }

    public void iniVar() {
        ListView listView = (ListView) findViewById(R.id.list_view);
        mineInfoAdapter = new MineInfoAdapter(cxt, lists);
        listView.setAdapter(mineInfoAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LOG.info("arg2:" + i + " arg3:" + l);

                // Rows are looked up by position, so the order in which reloadData builds the list
                // is also the order clicks map to.
                AMineInfo item = lists.get(i);
                // A row with an empty method name, such as the phone row, does nothing when
                // tapped.
                if (ACUtil.isNotNull(l) && ACStrUtil.isNotEmpty(item.getMethod())) {
                    // 通过反射调用条目对应的点击方法
                    try {
                        Class clz = cxt.getClass();
                        // getMethod finds only public methods with this name and no parameters, so
                        // the onclick methods must stay public and parameterless. Renaming one
                        // without updating reloadData makes its row silently do nothing, because
                        // the exception is only logged.
                        Method method = clz.getMethod(item.getMethod());
                        if (ACUtil.isNotNull(method)) {
                            method.invoke(cxt);
                        }
                    } catch (Exception e) {
                        // Any lookup or invocation failure is logged and swallowed, so a tap that
                        // fails does not end the screen.
                        LOG.error("", e);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 上传图片
                case Const.RESULT_CODE_PHOTO_CUT:
                    if (isDeal){
                        EncUploadPic enc = new EncUploadPic();
                        enc.setPic(imgFile);
                        User user = ACPref.getInstance().getObject(User.class);
                        enc.setAcc(user.getAcc());

                        AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_UPLOAD_IMG, enc,
                                new AsyncJsonHttpResponseHandler(cxt, true){
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response){
                                        super.onSuccess(statusCode, headers, response);
                                        // The response body is decoded as DecPic to get the
                                        // server's new picture value.
                                        ACDecBase decBase = new ACDecBase(response, DecPic.class);
                                        if (decBase.codeSuc()) {
                                            // 更新图片
                                            User user = ACPref.getInstance().getObject(User.class);
                                            DecPic decPic = (DecPic)decBase.obj;
                                            user.setPic(decPic.getPic());
                                            ACPref.getInstance().putObject(user);

                                            ACToast.getInstance().show("头像上传成功");
                                            // 通知刷新用户信息
                                            Intent intent = new Intent(Const.ACTION_REFRESH_USER);
                                            // The broadcast reaches this activity's own receiver,
                                            // which rebuilds the list with the new picture.
                                            sendBroadcast(intent);
                                        } else {
                                            ACToast.getInstance().show("头像上传失败");
                                        }
                                        super.onBusinessFinish();
                                    }
                                });
                        // Sent with postWithFile because the request carries the image file.
                        asyncHttpClientBusiness.postWithFile(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Dismisses the application-wide progress bar so it is not left showing after the screen
        // closes.
        ACApplication.dismissProgressBar();
        if (refreshUserReceiver != null) {
            unregisterReceiver(refreshUserReceiver);
        }
    }

    /**
     * Rebuilds every row from the stored User. Each row holds a label, the value to show and the
     * name of the method to call on tap; the empty name on the phone row makes that row read-only.
     */
    public void reloadData() {
        User user = ACPref.getInstance().getObject(User.class);
        lists.clear();
        lists.add(new AMineInfo("头像", user.getPic(), "onclickPic", 0));
        lists.add(new AMineInfo("昵称", user.getLastName(), "onclickLastName", 1));
        // Sex is stored as a code and shown through SexEnum.desc.
        lists.add(new AMineInfo("性别", SexEnum.desc(user.getSex()), "onclickSex", 1));
        lists.add(new AMineInfo("年龄", user.acgetBirthDesc(), "onclickBirth", 1));
        lists.add(new AMineInfo("邮箱", user.getEmail(), "onclickEmail", 1));
        lists.add(new AMineInfo("电话", ACStrUtil.encMobile(user.getMobile()), "", 1));
        mineInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 个人头像
     * 加载照片
     */
    public void onclickPic() {
        this.startDialog(1, 1);
    }

    /**
     * 昵称
     * 打开编辑页面重新输入昵称
     */
    public void onclickLastName() {
        // The current nickname is passed so the edit screen can start from it, and KEY_TYPE tells
        // that screen which field it edits.
        User user = ACPref.getInstance().getObject(User.class);
        Intent intent = new Intent(cxt, MineInfoEditActivity.class);
        intent.putExtra(MineInfoEditActivity.KEY_TYPE, MineInfoEditActivity.TYPE_LAST_NAME);
        intent.putExtra(MineInfoEditActivity.KEY_EXISTS_STR, user.getLastName());
        startActivity(intent);
    }

    /**
     * 性别 按钮选择
     * 提交后即时更新用户信息
     */
    public void onclickSex() {
        ACActionSheet sheet = new ACActionSheet(cxt);
        sheet.setCancelButtonTitle(ACUtil.getResStr(R.string.title_cancel));
        // Female is added first and male second, so the picked index is 0 for female and 1 for
        // male; that index, as a string, is what gets stored and sent.
        sheet.addItem(R.string.female);
        sheet.addItem(R.string.male);
        sheet.setItemClickListener(new ACActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(ACActionSheet acActionSheet, int i) {
                User user = ACPref.getInstance().getObject(User.class);
                String sexStr = ACUtil.int2str(i);
                // Picking the value that is already stored sends nothing.
                if (ACUtil.isNotEquals(sexStr, user.getSex())) {
                    // 女0 -> 男1
                    user.setSex(ACUtil.int2str(i));
                    TEncUpdUser enc = new TEncUpdUser();
                    enc.setProp("sex");
                    enc.setValue(ACUtil.int2str(i));
                    onClickFinish(enc, user);
                }
            }
        });
        sheet.setCancelableOnTouchMenuOutside(true);
        sheet.createItems();
        sheet.showMenu();
    }

    /**
     * 年龄 按钮选择
     * 提交后即时更新用户信息
     */
    public void onclickBirth() {
        ACActionSheet sheet = new ACActionSheet(cxt);
        sheet.setCancelableOnTouchMenuOutside(true);
        sheet.setCancelButtonTitle(ACUtil.getResStr(R.string.title_cancel));
        sheet.addItems(ACUtil.getResArr(R.array.birth));

        sheet.setItemClickListener(new ACActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(ACActionSheet acActionSheet, int i) {
                User user = ACPref.getInstance().getObject(User.class);
                // Titles come from R.array.birth. An empty title is skipped, which also keeps
                // substring from getting a negative end.
                String title = acActionSheet.getItemTitle(i);
                if (ACStrUtil.isNotEmpty(title)) {
                    // 去掉最后一个字符
                    title = title.substring(0, title.length() - 1);
                    // Nothing is sent if the trimmed value equals the stored birth value.
                    if (ACStrUtil.isNotEquals(user.getBirth(), title)) {
                        user.setBirth(title);
                        TEncUpdUser enc = new TEncUpdUser();
                        enc.setProp("birth");
                        enc.setValue(title);
                        onClickFinish(enc, user);
                    }
                }
            }
        });
        sheet.createItems();
        sheet.showMenu();
    }

    /**
     * 邮箱
     * 打开编辑页面重新输入邮箱
     */
    public void onclickEmail() {
        User user = ACPref.getInstance().getObject(User.class);
        Intent intent = new Intent(cxt, MineInfoEditActivity.class);
        intent.putExtra(MineInfoEditActivity.KEY_TYPE, MineInfoEditActivity.TYPE_EMAIL);
        intent.putExtra(MineInfoEditActivity.KEY_EXISTS_STR, user.getEmail());
        startActivity(intent);
    }

    /**
     * Posts one property change, wrapped in ACEncBase, to the update-user API. On success it
     * stores the caller's updated User rather than the response body, then shows a toast and
     * broadcasts ACTION_REFRESH_USER. On failure preferences are untouched, so the list keeps the
     * old value.
     */
    private void onClickFinish(TEncUpdUser request, final User userFinal) {
        AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt,
                ConstUrl.API_UPD_USER, new ACEncBase(request),
                new AsyncJsonHttpResponseHandler(cxt, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        ACDecBase decBase = new ACDecBase(response, User.class);
                        if (decBase.codeSuc()) {
                            // 修改成功
                            ACPref.getInstance().putObject(userFinal);
                            ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_upd_suc));
                            // 通知刷新用户信息
                            Intent intent = new Intent(Const.ACTION_REFRESH_USER);
                            sendBroadcast(intent);
                        } else {
                            ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_upd_failure));
                        }
                        super.onBusinessFinish();
                    }
                });
        asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
    }

    /**
     * Reloads the list for any broadcast with a non-empty action; its filter registers only
     * ACTION_REFRESH_USER.
     */
    class RefreshUserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // receive the refresh broadcast need to reload and refresh the ui;
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                LOG.debug("[onReceive] action:" + intent.getAction());
                reloadData();
            }
        }
    }
}
