/*
 * Completes registration after the mobile number has been verified. It loads the User that
 * UserValiMobileActivity stored in preferences with only the mobile set. On the register click it
 * validates last name, email and password, fills those fields plus device id and sex into that
 * object, and posts it to the registration API. A success stores the server's User, marks the user
 * logged in, broadcasts Const.ACTION_FINISH so the login screen closes, and then closes itself.
 * Server reason codes for a taken email or account each show a dialog.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.UserUtil;
import com.ac.together.utils.Vali;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class UserRegActivity extends BaseFragmentActivity {

    private static Logger LOG = Logger.getLogger(UserRegActivity.class);

    private static String TAG = UserRegActivity.class.getSimpleName();

    private Button regBtn = null;

    /**
     * Holds the stored User carrying the verified mobile until a successful reply replaces it with
     * the server's User.
     */
    private User user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reg_activity);

        iniNav(new TitleView.TitleViewBuilder()
                .navLeftBtnText(R.string.nav_item_cancel)
                .onClickLeftBtn(new OnClickBack())
                .navTitleText(R.string.nav_user_reg));

        // 从上个页面获取移动电话
        user = ACPref.getInstance().getObject(User.class);

        regBtn = (Button) findViewById(R.id.btn);
        regBtn.setText(R.string.btn_reg);
        regBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String lastName = ACUtil.getETValue((EditText) findViewById(R.id.user_last_name));
                String email = ACUtil.getETValue((EditText) findViewById(R.id.user_email));
                String pwd = ACUtil.getETValue((EditText) findViewById(R.id.user_pwd));
                String confirmPwd = ACUtil.getETValue((EditText) findViewById(R.id.user_confirm_pwd));

                // The checks run in order and stop at the first failure, so only one validation
                // message appears per click.
                if (Vali.valiLastName(cxt, lastName)
                        && Vali.valiEmail(cxt, email)
                        && Vali.valiPwd(cxt, pwd, confirmPwd)) {

                    // The fields are written onto the loaded User in place, so the request body is
                    // that object: the verified mobile plus these values, with the encoded
                    // password rather than the raw text.
                    user.setUdid(ACSysUtil.imei);
                    user.setEmail(email);
                    user.setLastName(lastName);
                    user.setPwd(ACUtil.encPwd(pwd));
                    user.setSex(getCheckedSex());

                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt,
                            ConstUrl.API_REG, user,
                            new AsyncJsonHttpResponseHandler(cxt, true) {

                                @Override
                                public void onSuccess(int statusCode,
                                                      Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers,
                                            response);

                                    // The server's reason field tells failures apart: "1" means
                                    // the email is taken and "2" the account. Any other failure
                                    // reason matches neither branch and shows nothing.
                                    final String emailExists = "1";
                                    final String accExists = "2";
                                    ACDecBase decBase = new ACDecBase(response,
                                            User.class);
                                    // On success the server's User replaces the local one and is
                                    // stored before UserUtil.loginSuc, so the stored User is the
                                    // server's version.
                                    if (decBase.codeSuc()) {
                                        user = (User) decBase.obj;
                                        ACPref.getInstance().putObject(user);
                                        UserUtil.loginSuc(cxt);

                                        ACToast.getInstance().show(
                                                new ACToast.Builder()
                                                        .text(R.string.toast_user_reg_suc));

                                        // 用户注册成功后，关闭登录界面
                                        Intent intent = new Intent(
                                                Const.ACTION_FINISH);
                                        // UserLoginActivity listens for this action and finishes,
                                        // so after registration neither the login nor the
                                        // registration screen stays on the back stack.
                                        sendBroadcast(intent);

                                        // 登录成功，关闭注册页面
                                        finish();
                                    } else if (ACUtil.isEquals(emailExists,
                                            decBase.rea)) {
                                        ACDialog.getInstance()
                                                .ini(cxt,
                                                        R.string.toast_user_email_exists)
                                                .show();
                                    } else if (ACUtil.isEquals(accExists,
                                            decBase.rea)) {
                                        ACDialog.getInstance()
                                                .ini(cxt,
                                                        R.string.toast_user_acc_exists)
                                                .show();
                                    }

                                    // This is reached after every branch, including failure
                                    // reasons that show no dialog.
                                    super.onBusinessFinish();
                                }
                            });
                    asyncHttpClientBusiness
                            .post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                }
            }
        });
    }

    /**
     * Maps the sex radio group to the code sent to the server: male gives "1" and female gives
     * "0". With nothing checked, getCheckedRadioButtonId returns -1, which matches no case and
     * leaves the default "0".
     */
    public String getCheckedSex() {
        String userSex = "0";
        RadioGroup sexGroup = (RadioGroup) findViewById(R.id.user_sex);
        switch (sexGroup.getCheckedRadioButtonId()) {
            case R.id.user_sex_male:
                userSex = "1";
                break;
            case R.id.user_sex_female:
                userSex = "0";
                break;
        }
        return userSex;
    }
}
