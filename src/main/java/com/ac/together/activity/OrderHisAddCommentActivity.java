/*
 * Screen for leaving a comment on a past order, passed in the Intent as a serialized DecOrderHis.
 * The send button gathers the comment text, the anonymous check box, the rating from the radio
 * group, the logged-in user's account and the other party's account, and posts them to the
 * add-comment API. On a success answer it broadcasts the reload-order action and closes. Otherwise
 * it shows a business error and stays open.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.DecOrderHis;
import com.ac.together.code.EncAddComment;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.view.TitleView;

import org.apache.http.Header;
import org.json.JSONObject;

public class OrderHisAddCommentActivity extends BaseFragmentActivity{

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_his_add_comment_activity);
		// The Intent must carry the DecOrderHis under its class name. It is final so the click
		// listener below can read it.
		final DecOrderHis decOrderHis = (DecOrderHis) getIntent().getSerializableExtra(DecOrderHis.class.getName());
		iniNav(new TitleView.TitleViewBuilder().navTitleText(
				R.string.nav_order_comment).navLeftBtnText(R.string.nav_item_back)
				.onClickLeftBtn(new OnClickBack()));
		final CheckBox anonymoutCheckBox = (CheckBox) findViewById(R.id.order_comment_anonymous);
		final Button sendBtn = (Button) findViewById(R.id.order_comment_btn);
		sendBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Text, user and rating are all read at tap time, so each tap sends whatever is
				// current.
				String cont = ACUtil.getETValue((EditText) findViewById(R.id.order_comment_cont));
				User user = ACPref.getInstance().getObject(User.class);
				EncAddComment encAddComment = new EncAddComment();
				// The comment goes to the order's other party and is written by the account stored
				// in preferences.
				encAddComment.setAccBeComment(decOrderHis.acgetOtherAcc());
				encAddComment.setAccComment(user.getAcc());
				// The anonymous flag is sent as the string "1" when checked, "0" otherwise.
				encAddComment.setAnonymous(anonymoutCheckBox.isChecked() ? "1":"0");
				encAddComment.setCont(cont);
				encAddComment.setOrderId(decOrderHis.getOrderID());
				encAddComment.setRes(getCommentRes());
				// Each tap starts its own request.
				new AsyncHttpClientBusiness(cxt, ConstUrl.API_ADD_COMMENT, encAddComment,
						new AsyncJsonHttpResponseHandler(cxt, true) {
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								ACDecBase decBase = new ACDecBase(response);
								if (decBase.codeSuc()) {
									ACToast.getInstance().show(R.string.toast_order_comment_suc);
									Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
									OrderHisAddCommentActivity.this.sendBroadcast(intent);
									OrderHisAddCommentActivity.this.finish();
								} else {
									ACToast.getInstance().showBusinessErr();
								}
								// onBusinessFinish runs after both the success and the error
								// branch.
								super.onBusinessFinish();
							}
						}).post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		});
	}
	
	/**
	 * Maps the radio choice to the rating string sent. The good button gives "1". Any other
	 * button, or none checked (getCheckedRadioButtonId returns -1), falls to the default and keeps
	 * "0".
	 */
	public String getCommentRes(){
		String commentRes = "0";
		RadioGroup group_res = (RadioGroup) findViewById(R.id.order_comment);
		switch (group_res.getCheckedRadioButtonId()) {
		case R.id.order_comment_good:
			commentRes = "1";
			break;
		default:
			break;
		}
		return commentRes;
	}
}
