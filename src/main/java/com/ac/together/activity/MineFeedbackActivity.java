/*
 * Collects free-text feedback and posts it, together with the signed-in account, to the feedback
 * API. The send button reads the text and checks it with Vali.valiFeedbackCont, and only then
 * builds the request. On success it thanks the user and leaves the screen; otherwise it shows a
 * business-error toast and keeps the text for another try.
 */
package com.ac.together.activity;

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
import com.ac.together.code.EncAccFeedback;
import com.ac.together.model.User;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.Vali;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class MineFeedbackActivity extends BaseFragmentActivity {
    private static org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(MineFeedbackActivity.class.getSimpleName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_feedback_activity);
        TitleView.TitleViewBuilder builder = new TitleView.TitleViewBuilder()
                .navTitleText(R.string.nav_mine_feedback)
                .navLeftBtnText(R.string.nav_item_back)
                .onClickLeftBtn(new OnClickBack());
        iniNav(builder);

        Button sendBtn = (Button) findViewById(R.id.btn);
        sendBtn.setText(R.string.btn_send);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so whatever is in the box when Send is pressed
                // is what gets validated and sent.
                String feedback = ACUtil.getETValue((EditText) findViewById(R.id.mine_feedback));
                if (Vali.valiFeedbackCont(cxt, feedback)) {
                    // The account is taken from the User stored in preferences, not from anything
                    // on this screen.
                    User user = ACPref.getInstance().getObject(User.class);
                    EncAccFeedback encAccFeedback = new EncAccFeedback();
                    encAccFeedback.setAcc(user.getAcc());
                    encAccFeedback.setFeedback(feedback);
                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_FEEDBACK, encAccFeedback,
                            new AsyncJsonHttpResponseHandler(cxt, true){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers, response);
                                    ACDecBase decBase = new ACDecBase(response);
                                    if (decBase.codeSuc()) {
                                        ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_mine_thinks_you_feedback));
                                        // Leaving through onBackPressed closes the screen only
                                        // after the server has accepted the feedback.
                                        onBackPressed();
                                    } else {
                                        ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_err_business));
                                    }
                                    // Called after both branches, so the handler always ends its
                                    // business handling.
                                    super.onBusinessFinish();
                                }
                            });
                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                }
            }
        });
    }
}
