/*
 * Watches the SMS inbox and, on each change, pulls a fixed-length verification code that follows a
 * given prefix in the newest message from the last minute. The code goes to the supplied Handler
 * as a message whose what is whatValiCode and whose obj is the code string. The same Handler is
 * passed to ContentObserver, so onChange runs on that Handler's thread.
 */
package com.ac.libs.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

/**
 * @description:短信inbox监听者
 */
public class SmsObserver extends ContentObserver {
	public static final int whatValiCode = 1000;
	private Context cxt = null;
	private String prefix = "验证码是";
	private int smsLen = 4;
	private Handler handler = null;

	/**
	 * @param cxt
	 * @param prefix
	 *            从短信哪个地方获取验证码(比如xx验证码是123456,xx验证码是为前缀尽量保持前缀不变，且前缀放在验证码前面且长度可定的)
	 * @param smsLen
	 *            短信验证码长度
	 * @param handler
	 *            每当收到符合prefix和smsLen的手机短信，就会用handler回调接收验证码 例如： private Handler
	 *            handler = new Handler() { public void handleMessage(Message
	 *            msg) { int what = msg.what; switch (what) { case
	 *            SmsObserver.whatValiCode: System.out.println("检查到验证码:" +
	 *            msg.obj.toString()); break; default: break; } }; };
	 */
	public SmsObserver(Context cxt, String prefix, int smsLen, Handler handler) {
		super(handler);
		this.cxt = cxt;
		this.prefix = prefix;
		this.smsLen = smsLen;
		this.handler = handler;
	}

	/**
	 * 当收到新短信时，会回调该函数，提取出符合prefix和smsLen的手机短信
	 */
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (ACUtil.isNull(handler)) {
			return;
		}
		// 读取收件箱中最近一分钟内的短信
		ContentResolver cr = cxt.getContentResolver();
		String[] projection = new String[] { "body" };
		// Only messages dated within the last 60,000 ms qualify. They are sorted newest first, and
		// only the first row is read.
		String where = " date >  " + (System.currentTimeMillis() - (60 * 1000));
		Cursor cur = cr.query(ACConst.SMS_INBOX, projection, where, null, "date desc");
		if (null == cur) {
			return;
		}
		try {
			if (cur.moveToNext()) {
				String body = cur.getString(cur.getColumnIndex("body"));
				if (ACUtil.isEmpty(body)) {
					return;
				}
				int indexPrefix = body.indexOf(prefix);
				// The bounds check keeps substring in range: with the prefix "验证码是" at index 2 and
				// smsLen 4, the body needs at least 2 + 4 + 4 = 10 characters.
				if (indexPrefix >= 0 && prefix.length() + indexPrefix + smsLen <= body.length()) {
					String valiCode = body.substring(prefix.length() + indexPrefix, prefix.length() + indexPrefix + smsLen);
					Message msg = handler.obtainMessage(SmsObserver.whatValiCode, valiCode);
					msg.sendToTarget();
				}
			}
		} finally {
			// The cursor is closed in finally, so the early return for a blank body also releases
			// it.
			cur.close();
		}
	}
}
