/*
 * Stand-in for the share SDK's ShareSDK: the set-up calls the app makes. Nothing goes over the
 * network here: the sharing itself goes through Android's share chooser (see OnekeyShare), so the
 * timeouts have nothing to apply to.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context cxt) {
	}

	public static void setConnTimeout(int timeout) {
	}

	public static void setReadTimeout(int timeout) {
	}
}
