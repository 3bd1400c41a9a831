/*
 * Keeps the chat login and the app's screens in step with the User stored in ACPref. loginSuc sets
 * the chat user ID and broadcasts the refresh intents. logout posts the stored user to the logout
 * API; on a success code it stores a blank User that keeps only the push IDs, then repeats the
 * chat and refresh steps.
 */
package com.ac.together.utils;

import android.content.Context;
import android.content.Intent;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACToast;
import com.ac.together.R;
import com.ac.together.model.User;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;

import java.io.InvalidClassException;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * 用户登录、注销、聊天登录
 */
public class UserUtil {
	private static Logger LOG = Logger.getLogger(UserUtil.class);

	/**
	 * 已登录的账号登录聊天，未登录时退出聊天
	 */
	public static void loginChat(Context cxt) {
		User user = ACPref.getInstance().getObject(User.class);
		try {
			// A normal login writes the account as the chat user ID, while a visitor or logged-out
			// user writes "", which clears it.
			ECPreferences.savePreference(ECPreferenceSettings.SETTING_USERID, user.acisNormalLogin() ? user.getAcc() : "", true);
		} catch (InvalidClassException e) {
			LOG.error("", e);
		}
	}

	/**
	 * 登录或注册成功后: 登录聊天，通知显示用户和订单的页面刷新
	 */
	public static void loginSuc(Context cxt) {
		loginChat(cxt);
		refresh(cxt);
	}

	/**
	 * 注销: 通知服务器，清除保存的用户(推送id除外)，通知页面刷新
	 */
	public static void logout(final Context cxt) {
		final User user = ACPref.getInstance().getObject(User.class);
		new AsyncHttpClientBusiness(cxt, ConstUrl.API_LOGOUT, user, new AsyncJsonHttpResponseHandler(cxt, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// On a failure code nothing stored changes and no toast is shown here.
				if (new ACDecBase(response).codeSuc()) {
					// 本机的推送id留下
					User cleared = new User();
					cleared.setBaiduUserId(user.getBaiduUserId());
					cleared.setBaiduChannelId(user.getBaiduChannelId());
					// This must be stored before loginChat, which rereads ACPref and so sees the
					// empty acc and clears the chat ID.
					ACPref.getInstance().putObject(cleared);
					loginChat(cxt);
					ACToast.getInstance().show(R.string.toast_mine_logout_suc);
					refresh(cxt);
				}
				// Runs whether or not the response code was a success.
				super.onBusinessFinish();
			}
		}).post(null);
	}

	private static void refresh(Context cxt) {
		cxt.sendBroadcast(new Intent(Const.ACTION_REFRESH_USER));
		cxt.sendBroadcast(new Intent(Const.ACTION_RELOAD_ORDER));
	}
}
