/*
 * Screen for editing one field of the stored user, either the nickname or the email, chosen by the
 * KEY_TYPE extra and prefilled from KEY_EXISTS_STR. The keyboard's Done key and the title bar's
 * finish button both call onclickFinish. That method validates the text, closes at once if it
 * equals the prefilled value, and otherwise posts the field name and value to the update-user API.
 * Only a success answer saves the changed User to preferences and sends the refresh-user broadcast
 * that lets other screens reload it.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.ACEncBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACStrUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.TEncUpdUser;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.Vali;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class MineInfoEditActivity extends BaseFragmentActivity {
	/**
	 * onCreate reads these with getIntent().getExtras() directly, so the launching Intent must
	 * carry extras.
	 */
	public static final String KEY_TYPE = "keyType"; 
	public static final String KEY_EXISTS_STR = "keyExistsStr";
	/**
	 * Values for KEY_TYPE. Any value other than TYPE_LAST_NAME is treated as email, both in
	 * onCreate and in onclickFinish.
	 */
	public static final int TYPE_LAST_NAME = 0;
	public static final int TYPE_EMAIL = 1;
	
	private static Logger LOG = Logger.getLogger(MineInfoEditActivity.class);
	
	private EditText editText = null;
	
	private int type;
	
	/**
	 * The prefilled value, kept to detect an unchanged submit in onclickFinish.
	 */
	private String existsStr;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_info_edit);
		iniTitleView();
		editText = (EditText) findViewById(R.id.cont);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action submits. Returning false leaves the editor's default
				// handling of the action in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onclickFinish();
				}
				return false;
			}
		});
		type = getIntent().getExtras().getInt(KEY_TYPE);
		existsStr = getIntent().getExtras().getString(KEY_EXISTS_STR);
		// A null or empty value leaves the field blank with only the hint showing.
		if (ACUtil.isNotEmpty(existsStr)) {
			editText.setText(existsStr);
		}
		if (ACUtil.isEquals(type, TYPE_LAST_NAME)) {
			editText.setHint("请输入昵称");
			titleView.ini(R.string.nav_item_cancel, R.string.nav_mine_last_name, R.string.nav_item_finish,
					new OnClickBack(), new View.OnClickListener() {
						public void onClick(View v) {
							onclickFinish();
						}
					});
		} else {
			editText.setHint("请输入邮箱");
			titleView.ini(R.string.nav_item_cancel, R.string.nav_mine_email, R.string.nav_item_finish, new OnClickBack(), new View.OnClickListener() {
				public void onClick(View v) {
					onclickFinish();
				}
			});
		}
		ACUtil.acrequestFocus(editText);
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus is asked for again each time the window regains focus, not only once in onCreate.
		if (hasFocus == true) {
			ACUtil.acrequestFocus(editText);
		}
	}

	private void onclickFinish() {
		
		// The stored user is changed in memory first but only written back on a success answer. A
		// failed check, an unchanged value or an error answer leaves preferences as they were.
		final User user = ACPref.getInstance().getObject(User.class);
		TEncUpdUser enc = new TEncUpdUser();
		
		if (ACUtil.isEquals(type, TYPE_LAST_NAME)) {
			// A failed check returns early and leaves the screen open for another try.
			if (Vali.valiLastName(cxt, ACUtil.getETValue(editText)) == false) {
				return ;
			}
			enc.setProp("lastName");
			user.setLastName(ACUtil.getETValue(editText));
		} else {
			if (Vali.valiEmail(cxt, ACUtil.getETValue(editText)) == false) {
				return ;
			}
			enc.setProp("email");
			user.setEmail(ACUtil.getETValue(editText));
		}
		// Validation runs before this comparison. For example, opening with "abc" and submitting a
		// valid "abc" just closes without a request.
		if (ACStrUtil.isEquals(existsStr, ACUtil.getETValue(editText))) {
			finish();
		} else {
			// The request carries the field name set above ("lastName" or "email") plus the new
			// text.
			enc.setValue(ACUtil.getETValue(editText));
			new AsyncHttpClientBusiness(cxt, ConstUrl.API_UPD_USER, new ACEncBase(enc),
					new AsyncJsonHttpResponseHandler(cxt, true) {
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							ACDecBase decBase = new ACDecBase(response, User.class);
							if (decBase.codeSuc()) {
								ACPref.getInstance().putObject(user);
								ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_upd_suc));
								Intent intent = new Intent(Const.ACTION_REFRESH_USER);
								MineInfoEditActivity.this.sendBroadcast(intent);
								MineInfoEditActivity.this.finish();
							} else {
								ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_upd_failure));
							}
							// onBusinessFinish runs after both the success and the failure branch.
							super.onBusinessFinish();
						}
					})
			.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
		}
	}
}
