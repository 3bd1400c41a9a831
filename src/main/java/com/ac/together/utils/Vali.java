/*
 * Each check either returns true, or shows a toast naming the first problem it finds and returns
 * false.
 */
package com.ac.together.utils;

import android.content.Context;

import com.ac.libs.utils.ACStrUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.model.Order;

/**
 * 输入校验 不通过时提示原因并返回false
 */
public class Vali {
	private static final int PWD_MIN = 6;
	private static final int PWD_MAX = 16;
	private static final int MOBILE_LENGTH = 11;
	private static final int LAST_NAME_MAX = 10;
	private static final int EMAIL_MAX = 50;
	private static final int FEEDBACK_MAX = 500;

	/**
	 * Always returns false after the toast, so each check is written as ok || fail(id), and the
	 * toast appears only when ok is false.
	 */
	private static boolean fail(int textID) {
		ACToast.getInstance().show(textID);
		return false;
	}

	public static boolean valiAccLike(Context cxt, String accLike) {
		return ACUtil.isNotEmpty(accLike) || fail(R.string.toast_input_acc);
	}

	public static boolean valiPwd(Context cxt, String pwd) {
		if (ACUtil.isEmpty(pwd)) {
			return fail(R.string.toast_input_pwd);
		}
		// The length must be 6 to 16 inclusive: "secret1" (7) passes and "12345" (5) fails.
		return (pwd.length() >= PWD_MIN && pwd.length() <= PWD_MAX) || fail(R.string.toast_user_err_pwd);
	}

	public static boolean valiPwd(Context cxt, String pwd, String confirmPwd) {
		// The single password is checked first, so only one toast appears; after that the
		// confirmation must be present and identical.
		if (!valiPwd(cxt, pwd)) {
			return false;
		}
		if (ACUtil.isEmpty(confirmPwd)) {
			return fail(R.string.toast_user_input_confirm_pwd);
		}
		return pwd.equals(confirmPwd) || fail(R.string.toast_user_not_equal_pwd);
	}

	public static boolean valiMobile(Context cxt, String mobile) {
		// The number must be exactly 11 characters, all digits: "13800000001" passes, while
		// "1380000000" (10) and "1380000000a" both fail with the same toast.
		return (ACUtil.isNotEmpty(mobile) && mobile.length() == MOBILE_LENGTH && mobile.matches("\\d+")) || fail(R.string.toast_input_mobile);
	}

	public static boolean valiCode(Context cxt, String code) {
		return ACUtil.isNotEmpty(code) || fail(R.string.toast_input_code);
	}

	public static boolean valiAgree(Context cxt, boolean isAgree) {
		return isAgree || fail(R.string.toast_user_agree_protocol_first);
	}

	public static boolean valiEmail(Context cxt, String email) {
		// The format is checked before the length, so an over-long malformed address reports the
		// format error.
		if (ACUtil.isEmpty(email) || !ACStrUtil.valiEmail(email)) {
			return fail(R.string.toast_user_err_email);
		}
		return email.length() <= EMAIL_MAX || fail(R.string.toast_mine_email_too_long);
	}

	public static boolean valiLastName(Context cxt, String lastName) {
		if (ACUtil.isEmpty(lastName)) {
			return fail(R.string.toast_user_input_lastname);
		}
		// Up to 10 characters, counted as String.length() units.
		return lastName.length() <= LAST_NAME_MAX || fail(R.string.toast_user_last_name_too_long);
	}

	public static boolean valiFeedbackCont(Context cxt, String cont) {
		if (ACUtil.isEmpty(cont)) {
			return fail(R.string.toast_mine_input_feedback);
		}
		// Up to 500 characters, counted the same way.
		return cont.length() <= FEEDBACK_MAX || fail(R.string.toast_mine_feedback_too_long);
	}

	/**
	 * 发布订单: 必须选择上车地址
	 */
	public static boolean valiOrder(Context cxt, Order order) {
		return order.acisExistsHomeLoc() || fail(R.string.main_publish_fragment_hint_input_addr);
	}

	public static boolean valiStartCity(Context cxt, String city) {
		return ACUtil.isNotEmpty(city) || fail(R.string.main_line_cond_fragment_hint_start_city);
	}

	public static boolean valiReachCity(Context cxt, String city) {
		return ACUtil.isNotEmpty(city) || fail(R.string.main_line_cond_fragment_hint_reach_city);
	}
}
