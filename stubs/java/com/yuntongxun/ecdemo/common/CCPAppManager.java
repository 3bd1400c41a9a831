/*
 * Stand-in for the yuntongxun (容联) chat SDK's CCPAppManager: keeps the application context that the
 * chat stand-in's preferences and files use.
 */
package com.yuntongxun.ecdemo.common;

import android.content.Context;

public class CCPAppManager {
	private static Context context = null;

	public static void setContext(Context cxt) {
		context = cxt;
	}

	public static Context getContext() {
		return context;
	}
}
