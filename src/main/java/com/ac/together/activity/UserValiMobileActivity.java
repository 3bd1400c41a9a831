/*
 * Verifies a mobile number by SMS code for two flows chosen by the KEY_IS_FOR_REG extra:
 * registration and password recovery. An SmsObserver on the SMS inbox fills the code field when a
 * matching message arrives. The get-code button requests a code from the endpoint for the current
 * flow and runs a countdown on the button. The verify button posts the mobile and code. On success
 * the registration flow stores a User holding the mobile and opens UserRegActivity, while the
 * recovery flow passes the mobile to UserNewPwdActivity. The observer is unregistered in
 * onDestroy.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACBtnWithTimer;
import com.ac.libs.utils.ACConst;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.libs.utils.SmsObserver;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.EncMobile;
import com.ac.together.code.EncMobileValiCode;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.Vali;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * 获取验证码
 */
public class UserValiMobileActivity extends BaseFragmentActivity {

    private static Logger LOG = Logger.getLogger(UserValiMobileActivity.class);

    /**
     * Both intents built in UserLoginActivity set this extra: true starts registration, false
     * starts password recovery.
     */
    public static final String KEY_IS_FOR_REG = "keyIsForReg";

    /**
     * The observer is registered in onCreate and unregistered in onDestroy.
     */
    private SmsObserver smsObserver = null;

    private ACBtnWithTimer getCodeBtn = null;

    private Button valiMobileBtn = null;

    /**
     * 重新申请密码或注册
     */
    private boolean isForReg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_vali_mobile_activity);

        // getExtras() is used without a null check, so the screen must be started with this extra.
        isForReg = getIntent().getExtras().getBoolean(KEY_IS_FOR_REG);

        // The observer looks for SMS text matching Const.PREFIX_SMS_VALI_CODE and posts
        // whatValiCode with the code string as obj. The Handler is created in onCreate on the main
        // thread, so the field update runs there.
        smsObserver = new SmsObserver(UserValiMobileActivity.this, Const.PREFIX_SMS_VALI_CODE, 4, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 短信中读到了验证码
                    case SmsObserver.whatValiCode: {
                        String smsCode = (String) msg.obj;
                        EditText tv = (EditText) findViewById(R.id.code);
                        tv.setText(smsCode);

                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // Observing with notifyForDescendants true reports changes under the whole inbox URI, not
        // only the exact URI.
        getContentResolver().registerContentObserver(ACConst.SMS_INBOX, true, smsObserver);

        // 获取验证码
        getCodeBtn = (ACBtnWithTimer) findViewById(R.id.get_code);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mobile = ACUtil.getETValue((EditText) findViewById(R.id.mobile));

                // An invalid number shows the validator's message and starts neither the countdown
                // nor the request.
                if (Vali.valiMobile(cxt, mobile)) {
                    // The countdown starts before the request is sent, so the button is timed even
                    // while the reply is pending.
                    getCodeBtn.startTimer();

                    EncMobile encMobile = new EncMobile();
                    encMobile.setMobile(mobile);

                    // The recovery endpoint is the default and registration replaces it, so the
                    // isForReg flag alone chooses where the code request goes.
                    String url = ConstUrl.API_QUERY_VALI_CODE_FOR_FORGET_PWD;
                    if (isForReg) {
                        url = ConstUrl.API_QUERY_VALI_CODE_FOR_REG;
                    }

                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, url, encMobile,
                            new AsyncJsonHttpResponseHandler(cxt, true) {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers, response);

                                    ACDecBase decBase = new ACDecBase(response);

                                    if (decBase.codeSuc()) {

                                        ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_code_already_send));

                                    } else {
                                        // On failure the countdown started on click is stopped.
                                        // The dialog depends on the flow: registration reports the
                                        // number as already used, recovery reports it as unknown.
                                        getCodeBtn.stopTimer();

                                        if (isForReg) {
                                            ACDialog.getInstance().ini(cxt, R.string.toast_mobile_exists).show();
                                        } else {
                                            ACDialog.getInstance().ini(cxt, R.string.toast_user_mobile_not_exists).show();
                                        }
                                    }

                                    super.onBusinessFinish();
                                }
                            });
                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                }
            }
        });

        valiMobileBtn = (Button) findViewById(R.id.btn);

        // Recovery hides the agreement layout and its separator and labels the button finish.
        // Registration keeps them and labels it verify.
        if (isForReg) {
            iniNav(new TitleView.TitleViewBuilder()
                    .navLeftBtnText(R.string.nav_item_cancel)
                    .onClickLeftBtn(new OnClickBack())
                    .navTitleText(R.string.nav_user_reg));

            valiMobileBtn.setText(R.string.btn_vali_mobile);
        } else {
            iniNav(new TitleView.TitleViewBuilder()
                    .navLeftBtnText(R.string.nav_item_cancel)
                    .onClickLeftBtn(new OnClickBack())
                    .navTitleText(R.string.nav_user_get_pwd));

            findViewById(R.id.protocol_layout).setVisibility(View.GONE);
            findViewById(R.id.user_last_sep).setVisibility(View.GONE);
            valiMobileBtn.setText(R.string.btn_finish);
        }

        // 校验验证码，注册则去完善资料，否则去设置新密码
        valiMobileBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String mobile = ACUtil.getETValue((EditText) findViewById(R.id.mobile));
                EditText code = (EditText) findViewById(R.id.code);
                CheckBox checkBox = (CheckBox) findViewById(R.id.user_agree);

                // In recovery !isForReg is true, so the agreement checkbox, hidden in that flow,
                // is never checked.
                if (Vali.valiMobile(cxt, mobile)
                        && Vali.valiCode(cxt, ACUtil.getETValue(code))
                        && (!isForReg || Vali.valiAgree(cxt, checkBox.isChecked()))) {

                    EncMobileValiCode encMobileValiCode = new EncMobileValiCode();
                    encMobileValiCode.setMobile(mobile);
                    // The mobile is read from the field again at verify time, not kept from the
                    // get-code click, so the server checks whatever number is shown now.
                    encMobileValiCode.setValiCode(ACUtil.getETValue(code));

                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt,
                            ConstUrl.API_VALI_MOBILE_CODE, encMobileValiCode, new AsyncJsonHttpResponseHandler(cxt, true) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            ACDecBase decBase = new ACDecBase(response);

                            if (decBase.codeSuc()) {

                                if (isForReg) {
                                    // A new User holding only the mobile is stored, and
                                    // UserRegActivity reads it from preferences as its starting
                                    // user.
                                    User user = new User();
                                    user.setMobile(mobile);
                                    ACPref.getInstance().putObject(user);

                                    Intent intent = new Intent(cxt, UserRegActivity.class);
                                    startActivity(intent);
                                    // This screen finishes in both branches, so pressing back on
                                    // the next screen returns to whatever launched verification,
                                    // not to this screen.
                                    finish();
                                } else {
                                    Intent intent = new Intent(cxt,
                                            UserNewPwdActivity.class);
                                    intent.putExtra(UserNewPwdActivity.KEY_MOBILE,
                                            mobile);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Any non-success code is reported as a wrong verification code,
                                // whichever flow is active.
                                ACDialog.getInstance().ini(cxt, R.string.toast_user_err_code).show();
                            }

                            super.onBusinessFinish();
                        }
                    });
                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The guard matches the onCreate registration, so the content observer stops receiving SMS
        // changes once the screen is destroyed.
        if (ACUtil.isNotNull(smsObserver)) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        super.onDestroy();
    }
}
