/*
 * Static device helpers that share a Context and DisplayMetrics captured by init. Every method
 * except the path helpers reads those fields, so init must run first. The path helpers build
 * folders under external storage and create them on every call.
 */
package com.ac.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 系统信息: 设备号、屏幕、版本、存储目录、网络
 */
public class ACSysUtil {
	private static Context cxt = null;
	private static DisplayMetrics displayMetrics = null;

	/** 设备号 */
	public static String imei = "";
	/** 屏幕中心点 */
	public static Point screenCenter = new Point();

	public static void init(Context cxtParam) {
		cxt = cxtParam;
		displayMetrics = cxt.getResources().getDisplayMetrics();
		// Uses integer halves: a 1080x1920 screen gives (540, 960).
		screenCenter = new Point(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
		// Holds the Settings.Secure ANDROID_ID string.
		imei = Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getScreenWidth() {
		return displayMetrics.widthPixels;
	}

	public static int getDensityInt() {
		// Truncates toward zero: a density of 1.5 returns 1.
		return (int) displayMetrics.density;
	}

	public static String getVersionName() {
		try {
			return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package can't be found.
			return "";
		}
	}

	/**
	 * 程序目录 (SD卡/together)，不存在时创建
	 */
	public static String getAppPath() {
		return dir(Environment.getExternalStorageDirectory().getPath() + File.separator + "together");
	}

	public static String getAppImgPath() {
		return dir(getAppPath() + File.separator + "img");
	}

	public static String getAppTempPath() {
		return dir(getAppPath() + File.separator + "temp");
	}

	private static String dir(String path) {
		// The result of mkdirs is ignored, and the path is returned whether or not the folder
		// exists.
		new File(path).mkdirs();
		return path;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which is reported as unavailable.
		return info != null && info.isConnected();
	}

	public static void hideSoftInput(View view) {
		InputMethodManager manager = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
