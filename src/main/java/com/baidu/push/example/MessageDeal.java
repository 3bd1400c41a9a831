/*
 * Stores push channel and user IDs locally and, for a normally logged-in user, sends them to the
 * server. updUser does nothing unless both IDs are non-empty. It then writes them into both the
 * saved User and the saved UserCache, and posts them together with the account to the update
 * endpoint. dealMsg returns false for every message.
 */
package com.baidu.push.example;

import android.content.Context;

import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.together.code.EncLogin;
import com.ac.together.model.User;
import com.ac.together.model.UserCache;
import com.ac.together.utils.ConstUrl;

import org.apache.http.Header;
import org.json.JSONObject;

public class MessageDeal {

	public static final String TAG = MessageDeal.class.getSimpleName();

	public Context cxt = null;

	public MessageDeal(Context cxt) {
		this.cxt = cxt;
	}

	public boolean dealMsg(String custMsg) {

		return false;
	}
	
	public static void updUser(Context cxt, String channelId, String userId) {
		if (ACUtil.isNotEmpty(channelId) && ACUtil.isNotEmpty(userId)) {
			User user = ACPref.getInstance().getObject(User.class);
			user.setBaiduChannelId(channelId);
			user.setBaiduUserId(userId);
			ACPref.getInstance().putObject(user);
			
			UserCache userCache = ACPref.getInstance().getObject(UserCache.class);
			userCache.setBaiduChannelId(channelId);
			userCache.setBaiduUserId(userId);
			ACPref.getInstance().putObject(userCache);
			
			// Both preference copies are already saved at this point; only the server update
			// depends on the login check.
			if (user.acisNormalLogin()) {
				EncLogin enc = new EncLogin();
				enc.setAccLike(user.getAcc());
				enc.setBaiduChannelId(channelId);
				enc.setBaiduUserId(userId);
				AsyncHttpClientBusiness http = new AsyncHttpClientBusiness(cxt, ConstUrl.API_UPD_BAIDU, enc, new AsyncJsonHttpResponseHandler(cxt, false){

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						
						super.onSuccess(statusCode, headers, response);
						super.onBusinessFinish();
					}
					
				});
				 
				http.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		}
	}

}
