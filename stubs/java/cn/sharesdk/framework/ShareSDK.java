/*
 * Stand-in for the share SDK's ShareSDK: keeps the application context and the connection and read
 * timeouts (milliseconds) that the app sets; the sharing itself goes through Android's share chooser
 * (see OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Context context = null;
	private static int connTimeout = 0;
	private static int readTimeout = 0;

	public static void initSDK(Context cxt) {
		context = cxt.getApplicationContext();
	}

	public static void setConnTimeout(int timeout) {
		connTimeout = timeout;
	}

	public static void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}
}
