/*
 * Lets the user set a new password at the end of the forgotten-password flow. On the finish click
 * it validates the password against its confirmation and builds an update request. The request
 * holds the encoded password and the mobile number passed in as the KEY_MOBILE extra, and it is
 * posted to the password-update API. A success code shows a toast and closes the screen.
 */
package com.ac.together.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.EncUpdPwd;
import com.ac.together.model.User;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.Vali;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * 设置新密码
 */
public class UserNewPwdActivity extends BaseFragmentActivity {

    private static Logger LOG = Logger.getLogger(UserNewPwdActivity.class);

    private static String TAG = UserNewPwdActivity.class.getSimpleName();

    /**
     * This intent extra carries the verified mobile number. UserValiMobileActivity sets it when
     * the code check succeeds in the forgotten-password path.
     */
    public static final String KEY_MOBILE = "keyMobile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_new_pwd_activity);

        iniNav(new TitleView.TitleViewBuilder().navTitleText(R.string.nav_user_new_pwd)
                .navLeftBtnText(R.string.nav_item_cancel)
                .onClickLeftBtn(new OnClickBack()));

        Button finishBtn = (Button) findViewById(R.id.btn);
        finishBtn.setText(R.string.btn_finish);
        finishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pwd = ACUtil.getETValue((EditText) findViewById(R.id.user_pwd));
                String confirmPwd = ACUtil.getETValue((EditText) findViewById(R.id.user_confirm_pwd));

                // Both entries go to one validator, so the check covers the rules for the password
                // and whether the confirmation matches it.
                if (Vali.valiPwd(cxt, pwd, confirmPwd)) {

                    EncUpdPwd encUpdPwd = new EncUpdPwd();
                    encUpdPwd.setPwd(ACUtil.encPwd(pwd));
                    // The screen expects to be started with extras containing KEY_MOBILE, as
                    // UserValiMobileActivity does. getExtras() is called directly, with no null
                    // check.
                    encUpdPwd.setMobile(getIntent().getExtras().getString(KEY_MOBILE));

                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_UPD_PWD, encUpdPwd, new AsyncJsonHttpResponseHandler(cxt, true) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            ACDecBase decBase = new ACDecBase(response, User.class);

                            // Only a success code gives feedback and closes the screen. On any
                            // other code this handler shows nothing and the user stays here to
                            // retry.
                            if (decBase.codeSuc()) {
                                ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_user_upd_pwd_suc));
                                finish();
                            }

                            // This runs after the success check in both outcomes.
                            super.onBusinessFinish();
                        }
                    });
                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                }
            }
        });

    }
}
