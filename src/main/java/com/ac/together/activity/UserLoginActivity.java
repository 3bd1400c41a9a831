/*
 * Runs the login screen and is the entry point to registration and password recovery. The login
 * button validates the account and password fields and posts the encoded password, plus any stored
 * Baidu ids, to the login API. A success stores the returned User in preferences, runs the shared
 * post-login step and closes the screen; a failure shows an error toast. The register and
 * recover-password buttons each open UserValiMobileActivity with a different KEY_IS_FOR_REG flag.
 * A receiver for Const.ACTION_FINISH, sent by UserRegActivity after a successful registration,
 * also closes this screen.
 */
package com.ac.together.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.EncLogin;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.UserUtil;
import com.ac.together.utils.Vali;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class UserLoginActivity extends BaseFragmentActivity {

    private static Logger LOG = Logger.getLogger(UserLoginActivity.class);

    private static String TAG = UserLoginActivity.class.getSimpleName();

    /**
     * 帐号或邮箱或手机
     */
    private EditText accLikeTV = null;

    private EditText pwdTV = null;

    private Button loginBtn = null;

    private Button regBtn = null;

    /**
     * Built once in onCreate: it opens the mobile-verification screen with KEY_IS_FOR_REG false,
     * which is the forgotten-password path.
     */
    private Intent intentForgetPwdCode = null;

    /**
     * Same target screen with KEY_IS_FOR_REG true, so verification continues into registration.
     */
    private Intent intentRegCode = null;

    /**
     * 关闭登录界面，在注册成功后
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself and clears the field, so onDestroy sees null and
            // skips a second unregister, which Android rejects with IllegalArgumentException.
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_activity);

        intentForgetPwdCode = new Intent(cxt, UserValiMobileActivity.class);
        intentForgetPwdCode.putExtra(UserValiMobileActivity.KEY_IS_FOR_REG,
                false);
        intentRegCode = new Intent(cxt, UserValiMobileActivity.class);
        intentRegCode.putExtra(UserValiMobileActivity.KEY_IS_FOR_REG, true);

        // The left button cancels through OnClickBack; the right button starts the
        // forgotten-password flow.
        iniNav(new TitleView.TitleViewBuilder().navLeftBtnText(R.string.nav_item_cancel)
                .onClickLeftBtn(new OnClickBack())
                .navTitleText(R.string.nav_user_login)
                .navRightBtnText(R.string.nav_user_get_pwd)
                .onClickRightBtn(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(intentForgetPwdCode);
                    }
                }));

        accLikeTV = (EditText) findViewById(R.id.acc_like);
        pwdTV = (EditText) findViewById(R.id.pwd);

        loginBtn = (Button) findViewById(R.id.btn);
        loginBtn.setText(R.string.btn_login);
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The && short-circuits, so the password check and its messages run only after the
                // account value passes.
                String accLike = ACUtil.getETValue(accLikeTV);
                String pwd = ACUtil.getETValue(pwdTV);
                if (Vali.valiAccLike(cxt, accLike)
                        && Vali.valiPwd(cxt, pwd)) {
                    EncLogin encLogin = new EncLogin();
                    encLogin.setAccLike(accLike);
                    // Only the encoded password is placed in the request, never the raw field
                    // text.
                    encLogin.setPwd(ACUtil.encPwd(pwd));

                    // The Baidu channel and user ids are added only when the stored User reports
                    // having them; otherwise the request carries just the account and password.
                    User user = ACPref.getInstance().getObject(User.class);
                    if (user.acisExistsBaiduData()) {
                        encLogin.setBaiduChannelId(user.getBaiduChannelId());
                        encLogin.setBaiduUserId(user.getBaiduUserId());
                    }

                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(
                            cxt, ConstUrl.API_LOGIN, encLogin,
                            new AsyncJsonHttpResponseHandler(cxt, true) {

                                @Override
                                public void onSuccess(int statusCode,
                                                      Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers,
                                            response);

                                    // The response is decoded against User.class, so on success
                                    // decBase.obj holds the logged-in user.
                                    ACDecBase decBase = new ACDecBase(response,
                                            User.class);
                                    // On a success code the returned User replaces the stored one
                                    // before UserUtil.loginSuc runs, and the screen closes. Any
                                    // other code only shows the wrong-account-or-password toast
                                    // and leaves the screen open.
                                    if (decBase.codeSuc()) {
                                        User user = (User) decBase.obj;
                                        ACPref.getInstance().putObject(user);

                                        ACToast.getInstance().show(
                                                new ACToast.Builder()
                                                        .text(R.string.toast_login_suc));

                                        UserUtil.loginSuc(cxt);

                                        // 登录成功，关闭登录页面
                                        finish();
                                    } else {
                                        ACToast.getInstance().show(
                                                new ACToast.Builder()
                                                        .text(R.string.toast_err_acc_pwd));
                                    }

                                    // This is reached after either branch, so the handler's
                                    // finishing step runs whether or not the login succeeded.
                                    super.onBusinessFinish();
                                }
                            });
                    asyncHttpClientBusiness
                            .post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());

                }

            }
        });
        regBtn = (Button) findViewById(R.id.btn_sec);
        regBtn.setText(R.string.btn_reg);
        regBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击进入注册页面
                startActivity(intentRegCode);
            }
        });

        // The receiver is registered for the whole life of the screen, so a registration finished
        // further down the flow can close this page that sits beneath it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.ACTION_FINISH);
        registerReceiver(broadcastReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        // The check is false once the receiver has unregistered itself on ACTION_FINISH.
        if (ACUtil.isNotNull(broadcastReceiver)) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
