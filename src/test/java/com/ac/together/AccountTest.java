/*
 * Drives the account screens under Robolectric: registration through mobile verification, logout,
 * login by email, password reset, a wrong password, an empty account and the code-button
 * countdown. SmsInbox acts as the phone's SMS store, so the verification screen can read the code
 * from an incoming message. Because requests complete asynchronously, the tests wait on the stored
 * User and on the latest toast.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACBtnWithTimer;
import com.ac.libs.utils.ACConst;
import com.ac.libs.utils.ACUtil;
import com.ac.together.activity.UserLoginActivity;
import com.ac.together.activity.UserNewPwdActivity;
import com.ac.together.activity.UserRegActivity;
import com.ac.together.activity.UserValiMobileActivity;
import com.ac.together.model.User;
import com.ac.together.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * waitFor, server, signIn and post are inherited from JobTestBase.
 */
public class AccountTest extends JobTestBase {

	/** The phone's SMS inbox (content://sms/): keeps the newest message. */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Holds only the last inserted message, since each insert overwrites it.
		 */
		private String body;
		/**
		 * Keeps the last cursor handed out so that a test can check the reader closed it.
		 */
		static Cursor lastCursor;

		public boolean onCreate() { return true; }
		public Uri insert(Uri uri, ContentValues values) {
			body = values.getAsString("body");
			// Notifies observers of the URI so that the screen watching the inbox learns of the
			// new message.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
		public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
			// Ignores the projection and selection and returns a single row with the newest body.
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			cursor.addRow(new Object[] { body });
			lastCursor = cursor;
			return cursor;
		}
		/**
		 * The remaining provider operations do nothing.
		 */
		public String getType(Uri uri) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	private static String text(int id) {
		// Resolves a string resource so that assertions compare against the same text the app
		// shows.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static User stored() {
		return ACPref.getInstance().getObject(User.class);
	}

	/**
	 * Opens a fresh login screen, fills in the account-like field and the password, and submits;
	 * the activity is returned so callers can check whether it finished.
	 */
	private UserLoginActivity login(String accLike, String pwd) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.acc_like, accLike);
		type(login, R.id.pwd, pwd);
		login.findViewById(R.id.btn).performClick();
		return login;
	}

	/**
	 * Kept by valiMobile so that registerLogoutLogin can assert the login screen was closed after
	 * registration.
	 */
	private UserLoginActivity loginScreen;

	/** From the login screen (the register button or the title's right button): mobile, SMS code -> the next screen. */
	private Intent valiMobile(int fromBtn, final String mobile, boolean forReg) throws Exception {
		// Registers SmsInbox under the "sms" authority so that the ACConst.SMS_INBOX URI resolves
		// to it.
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		loginScreen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		loginScreen.findViewById(fromBtn).performClick();
		// The verification screen is built from the intent the login screen fired.
		final UserValiMobileActivity vali = Robolectric.buildActivity(UserValiMobileActivity.class,
				shadowOf(loginScreen).getNextStartedActivity()).setup().get();
		type(vali, R.id.mobile, mobile);
		vali.findViewById(R.id.get_code).performClick();
		waitFor(() -> text(R.string.toast_code_already_send).equals(ShadowToast.getTextOfLatestToast()));
		// The get-code button stays disabled while its countdown runs.
		assertFalse(vali.findViewById(R.id.get_code).isEnabled());
		// The agreement section is visible only in the registration flow.
		assertEquals(forReg ? View.VISIBLE : View.GONE, vali.findViewById(R.id.protocol_layout).getVisibility());

		ContentValues sms = new ContentValues();
		// The body wraps this mobile's code from the server in surrounding text, so the screen has
		// to pick the code out of the message.
		sms.put("body", "【拼车】您的验证码是" + server.lastCode(mobile) + "，请勿告诉他人");
		vali.getContentResolver().insert(ACConst.SMS_INBOX, sms);
		// Runs the queued main-thread work so the content observer reacts before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.lastCode(mobile), ((TextView) vali.findViewById(R.id.code)).getText().toString());
		// The screen must close the cursor it read.
		assertTrue(SmsInbox.lastCursor.isClosed());

		((CheckBox) vali.findViewById(R.id.user_agree)).setChecked(forReg);
		// After the agreement box is set to match forReg, submitting starts the next screen, and
		// the test waits for that start.
		vali.findViewById(R.id.btn).performClick();
		waitFor(() -> shadowOf(vali).peekNextStartedActivity() != null);
		return shadowOf(vali).getNextStartedActivity();
	}

	@Test
	public void registerLogoutLogin() throws Exception {
		// btn_sec opens the registration flow.
		Intent toReg = valiMobile(R.id.btn_sec, "13800000001", true);
		assertEquals(UserRegActivity.class.getName(), toReg.getComponent().getClassName());

		UserRegActivity reg = Robolectric.buildActivity(UserRegActivity.class, toReg).setup().get();
		type(reg, R.id.user_last_name, "小王");
		type(reg, R.id.user_email, "wang@example.com");
		type(reg, R.id.user_pwd, "secret1");
		type(reg, R.id.user_confirm_pwd, "secret1");
		reg.findViewById(R.id.user_sex_female).performClick();
		reg.findViewById(R.id.btn).performClick();
		// Waits until registration stores a User whose account is the mobile number.
		waitFor(() -> "13800000001".equals(stored().getAcc()));
		// Choosing the female radio button stores sex "0".
		assertEquals("0", stored().getSex());
		assertEquals("wang@example.com", stored().getEmail());
		assertEquals(text(R.string.toast_user_reg_suc), ShadowToast.getTextOfLatestToast());
		// Both the registration screen and the login screen close after success.
		assertTrue(reg.isFinishing());
		assertTrue(loginScreen.isFinishing());

		UserUtil.logout(reg);
		// Logout leaves a blank User behind, so acc becomes "".
		waitFor(() -> "".equals(stored().getAcc()));
		assertEquals(text(R.string.toast_mine_logout_suc), ShadowToast.getTextOfLatestToast());

		// Logs in with the email address rather than the mobile number.
		UserLoginActivity again = login("wang@example.com", "secret1");
		waitFor(() -> "13800000001".equals(stored().getAcc()));
		assertEquals("小王", stored().getLastName());
		assertEquals(text(R.string.toast_login_suc), ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
	}

	@Test
	public void forgottenPassword() throws Exception {
		// signIn creates the account before the reset flow starts.
		signIn("13800000002", "小李");
		// nav_right_btn opens the password-reset flow.
		Intent toNewPwd = valiMobile(R.id.nav_right_btn, "13800000002", false);
		UserNewPwdActivity newPwd = Robolectric.buildActivity(UserNewPwdActivity.class, toNewPwd).setup().get();
		type(newPwd, R.id.user_pwd, "newpwd2");
		type(newPwd, R.id.user_confirm_pwd, "newpwd2");
		newPwd.findViewById(R.id.btn).performClick();
		waitFor(() -> text(R.string.toast_user_upd_pwd_suc).equals(ShadowToast.getTextOfLatestToast()));
		// Posts straight to the login API with the new password encoded by ACUtil.encPwd, as the
		// app encodes it, and expects code "1".
		assertEquals("1", post("login", "{\"accLike\":\"13800000002\",\"pwd\":\"" + ACUtil.encPwd("newpwd2") + "\"}").getString("code"));
	}

	@Test
	public void countdownOfAKeySetAfterConstructionResumes() throws Exception {
		// Records a countdown start 10 seconds in the past under the registration key before the
		// button exists.
		ACPref.getInstance().put(ACBtnWithTimer.keyCountDownForReg, System.currentTimeMillis() - 10000);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ACBtnWithTimer btn = new ACBtnWithTimer(activity, Robolectric.buildAttributeSet().build());
		// The key is assigned after construction, and the test checks that the button still picks
		// up the running countdown once it is attached.
		btn.keyCountDown = ACBtnWithTimer.keyCountDownForReg;
		activity.setContentView(btn);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(btn.isEnabled());
	}

	@Test
	public void wrongPassword() throws Exception {
		signIn("13800000003", "小张");
		// Replaces the stored user with a blank one so that acc is "" before the failed attempt.
		ACPref.getInstance().putObject(new User());
		UserLoginActivity wrong = login("13800000003", "wrong12");
		waitFor(() -> text(R.string.toast_err_acc_pwd).equals(ShadowToast.getTextOfLatestToast()));
		// A failed login leaves the stored account empty and the login screen open.
		assertEquals("", stored().getAcc());
		assertFalse(wrong.isFinishing());
	}

	@Test
	public void emptyAccountIsRefused() throws Exception {
		login("", "secret1");
		// Idles ten times, 100 ms apart, because waitFor cannot wait for something not to happen.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(text(R.string.toast_input_acc), ShadowToast.getTextOfLatestToast());
		// No dialog was shown for the empty account.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
