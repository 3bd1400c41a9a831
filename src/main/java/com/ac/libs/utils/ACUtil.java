/*
 * Static helpers for an Android app: blank and null checks, string and list conversion, file
 * deletion and sizing, resource lookup, device services and coordinate conversion. Methods that
 * read resources or system services go through the static Context set by init, so init has to run
 * before them. Four public static fields hold a running latitude/longitude bounding box:
 * iniMaxMinLatLng resets it and each setMaxMinLatLng call widens it. Integer.MAX_VALUE and
 * Long.MAX_VALUE act as "not given" markers for vibrator. The separator constant joins lists in
 * list2str and splits them back in str2list.
 */
package com.ac.libs.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ac.libs.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description:通用的工具类
 */
public class ACUtil {
	private static final String TAG = ACUtil.class.getSimpleName();
	/**
	 * Default separator for both list2str and str2list when none is given, so a list joined by one
	 * is split back by the other.
	 */
	private static final String splitFinal = "###########"; // 标准的分隔符
	/**
	 * Shared Context set only by init. Most methods dereference it directly and throw
	 * NullPointerException before init, while getMetaValue returns null instead.
	 */
	private static Context cxt = null;

	/**
	 * 最大纬度
	 */
	public static double maxLat = 0;
	/**
	 * 最大经度
	 */
	public static double maxLng = 0;
	/**
	 * 最小纬度
	 */
	public static double minLat = 90;
	/**
	 * 最小经度
	 */
	public static double minLng = 180;

	public static void init(Context cxtParam) {
		cxt = cxtParam;
	}

	/**
	 * 初始化经纬度
	 */
	public static void iniMaxMinLatLng() {
		// Min values start at the largest valid magnitudes and max values at 0, so the first
		// setMaxMinLatLng call with positive coordinates replaces all four.
		maxLat = 0;
		maxLng = 0;
		minLat = 90;
		minLng = 180;
	}

	/**
	 * 设置经纬度
	 * 
	 * @param lat
	 * @param lng
	 */
	public static void setMaxMinLatLng(double lat, double lng) {
		// Each bound is checked on its own, so one point can set both min and max: after a reset,
		// (30, 120) gives minLat = maxLat = 30 and minLng = maxLng = 120.
		if (lat < minLat) {
			minLat = lat;
		}
		if (lat > maxLat) {
			maxLat = lat;
		}
		if (lng < minLng) {
			minLng = lng;
		}
		if (lng > maxLng) {
			maxLng = lng;
		}
	}

	/**
	 * 获取resID对应的dimension的像素长度
	 * 
	 * @param resID
	 * @return
	 */
	public final static int getDimensionPixelSize(int resID) {
		return cxt.getResources().getDimensionPixelSize(resID);
	}

	/**
	 * 判断App是否在前台显示
	 * 
	 * @return
	 */
	final public static boolean isAppOnForeground() {
		// True only if a running process has exactly the package name and IMPORTANCE_FOREGROUND.
		// Processes whose name differs from the package name are not matched, and a null process
		// list gives false.
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) cxt
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = cxt.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isForeground = true;
				break;
			}
		}
		return isForeground;
	}

	/**
	 * 震动
	 * 
	 * @param mills
	 *            :毫秒
	 * @param times
	 */
	final public static void vibrator(long mills, int times) {
		// vibrator(Long.MAX_VALUE, Integer.MAX_VALUE) falls back to vibrating 300 ms twice.
		if (isDefaultLong(mills)) {
			mills = 300;
		}
		if (isDefaultInt(times)) {
			times = 2;
		}
		Vibrator vib = (Vibrator) cxt.getSystemService(Context.VIBRATOR_SERVICE);
		for (int i = 0; i < times; i++) {
			vib.vibrate(mills);
			try {
				// Sleeping 200 ms longer than the vibration leaves a gap between pulses. With the
				// defaults the calling thread blocks about 2 × 500 = 1000 ms.
				Thread.sleep(mills + 200);
			} catch (InterruptedException e) {
					e.printStackTrace();
			}
		}
	}

	/**
	 * 只删除文件，保留文件夹
	 * 
	 * @param file
	 */
	final public static void deleteFileOnly(File file) {
		// Recurses into subdirectories and deletes only non-directory entries, so the directory
		// tree stays in place. listFiles may return null, and the loop condition then skips the
		// directory.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				deleteFileOnly(files[i]);
			}
		} else {
			file.delete();
		}
	}

	/**
	 * 删除文件夹及其子目录
	 * 
	 * @param file
	 */
	final public static void deleteFileAndDir(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				deleteFileAndDir(files[i]);
			}
		}
		// Runs after the children are removed, because a directory can only be deleted once it is
		// empty.
		file.delete();
	}

	/**
	 * 获取InputStream的字符串表示
	 * 
	 * @param is
	 * @return
	 */
	final public static String inputStream2String(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Reads one byte at a time until end of stream. On IOException the bytes read so far
			// are still returned. The stream is not closed here, so the caller keeps ownership of
			// it.
			for (int i; (i = is.read()) != -1;) {
				baos.write(i);
			}
		} catch (IOException e) {
			Log.e(TAG, TAG, e);
		}
		// Bytes are decoded with the platform default charset.
		return baos.toString();
	}

	/**
	 * 切分字符串，忽略空元素
	 * 
	 * @param src
	 * @param regularExpression
	 *            正则表达式
	 * @return
	 */
	public static List<String> split(String src, String regularExpression) {
		List<String> list = new ArrayList<String>();
		if (!isEmpty(src)) {
			// An empty pattern returns the whole source as one element instead of splitting it per
			// character.
			if ("".equals(regularExpression)) {
				list.add(src);
			} else {
				String[] arr = src.split(regularExpression);
				for (int i = 0; i < arr.length; i++) {
					// Pieces that are empty or only whitespace are dropped: "a, ,b" split on ","
					// gives [a, b].
					if (isNotEmpty(arr[i])) {
						list.add(arr[i]);
					}
				}
			}
		}
		return list;
	}

	final public static double str2double(String str) {
		// Blank input maps to Double.MAX_VALUE as a no-value marker. Non-numeric text throws
		// NumberFormatException.
		return isEmpty(str) ? Double.MAX_VALUE : Double.parseDouble(str);
	}
	final public static List<String> str2list(String str) {
		return str2list(str, null);
	}

	/**
	 * 特制的变成数组
	 * 
	 * @param str
	 * @return
	 */
	final public static List<String> str2list(String str, String split) {
		List list;
		if (isEmpty(str)) {
			list = new ArrayList<String>();
		} else {
			// The separator is a regular expression, as in String.split, and trailing empty pieces
			// are dropped. The list from Arrays.asList is fixed-size, so add or remove throws
			// UnsupportedOperationException, unlike the ArrayList returned for blank input.
			String[] arr = str.split(isEmpty(split) ? splitFinal : split);
			list = Arrays.asList(arr);
		}
		return list;
	}

	final public static boolean isEmpty(List list) {
		return (null == list || list.size() == 0);
	}

	final public static boolean isNotEmpty(String str) {
		return (!isEmpty(str));
	}

	final public static boolean isEmpty(String str) {
		// Strings made only of whitespace count as empty, and most checks in this class build on
		// this.
		return (null == str || str.trim().length() == 0);
	}

	final public static boolean isNotEmpty(HashSet hashSet) {
		return (!isEmpty(hashSet));
	}

	final public static boolean isEmpty(HashSet hashSet) {
		return (null == hashSet || hashSet.size() == 0);
	}

	final public static boolean isNotEmpty(HashMap map) {
		return (!isEmpty(map));
	}

	final public static boolean isEmpty(HashMap map) {
		return (null == map || map.size() == 0);
	}

	/**
	 * 从source找到substring
	 */
	public static boolean isIn(final String[] source, String substring) {
		// A null or empty source gives false, and a blank substring matches any non-empty source.
		// Otherwise the result is true only on an exact equals match.
		boolean result = true;
		if (null == source || source.length == 0) {
			result = false;
		} else {
			if (isEmpty(substring)) {
				result = true;
			} else {
				for (int i = 0; i < source.length; i++) {
					if (substring.equals(source[i])) {
						return result;
					}
				}
				result = false;
			}
		}
		return result;
	}

	/**
	 * Map是否为空
	 * 
	 * @param map
	 * @return
	 */
	public static boolean isMapEmpty(Map map) {
		return (null == map || map.size() == 0);
	}

	/**
	 * Map是否不空
	 * 
	 * @param map
	 * @return
	 */
	public static boolean isMapNotEmpty(Map map) {
		return !isMapEmpty(map);
	}

	/**
	 * 找不到就返回true
	 */
	public static boolean isNotIn(final String[] source, String substring) {
		return !isIn(source, substring);
	}

	/**
	 * 找不到就返回false
	 */
	public static boolean isIn(final List<String> source, String substring) {
		// Follows the same rules as the array version: an empty list gives false, a blank
		// substring gives true, and otherwise it needs an exact match.
		boolean result = false;
		if (isEmpty(source)) {
			result = false;
		} else {
			if (isEmpty(substring)) {
				result = true;
			} else {
				for (int i = 0; i < source.size(); i++) {
					if (substring.equals(source.get(i))) {
						return true;
					}
				}
				result = false;
			}
		}
		return result;
	}

	/**
	 * 找不到就返回true
	 */
	public static boolean isNotIn(List<String> source, String substring) {
		return !isIn(source, substring);
	}

	final public static boolean isNotEmpty(List list) {
		return (!isEmpty(list));
	}

	final public static boolean isNull(Object obj) {
		return (null == obj);
	}

	final public static boolean isNotNull(Object obj) {
		return (!isNull(obj));
	}

	/**
	 * obj2str
	 * 
	 * @param obj
	 * @return
	 */
	public static String obj2str(Object obj) {
		// Null becomes "", so obj2int maps null to 0 through parseInt's default.
		return isNotNull(obj) ? obj.toString() : "";
	}
	
	public static int obj2int(Object obj) {
		return parseInt(obj2str(obj));
	} 
	
	/**
	 * 判断相等
	 */
	final public static boolean isEquals(int src, int dest) {
		return (src == dest);
	}
	

	final public static boolean isEquals(String src, String dest) {
		// Two blank strings are not equal here: isEquals("", "") is false, so isNotEquals("", "")
		// is true.
		return (isEmpty(src) || isEmpty(dest)) ? false : src.equals(dest);
	}
	
	final public static boolean isEquals(long src, long dest) {
		return (src == dest);
	}
	
	/**
	 * 判断不相等
	 */
	final public static boolean isNotEquals(int src, int dest) {
		return !isEquals(src, dest);
	}

	final public static boolean isNotEquals(String src, String dest) {
		return !isEquals(src, dest);
	}

	public static int parseInt(String str) {
		return parseInt(str, 0);
	}

	/**
	 * parseInt
	 */
	public static int parseInt(String str, int defaultValue) {
		// Only blank input falls back to defaultValue. Other text goes to Integer.parseInt
		// unchanged and may throw NumberFormatException.
		return isNotEmpty(str) ? Integer.parseInt(str) : defaultValue;
	}

	/**
	 * 将list转换为字符串
	 * 
	 * @param list
	 * @return
	 */
	public static String list2str(List<String> list) {
		return list2str(list, null);
	}

	/**
	 * 将list转换为字符串
	 * 
	 * @param list
	 * @return
	 */
	public static String list2str(List<String> list, String split) {
		if (isEmpty(split)) {
			split = splitFinal;
		}
		// Builds the result by concatenation, with the separator only between items: [a, b, c]
		// with "," gives "a,b,c". A null or empty list gives "".
		String res = "";
		if (isNotEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					res += split;
				}
				res += list.get(i);
			}
		}
		return res;
	}

	/**
	 * 获取文件的类型
	 * 
	 * @param filePath
	 * @return 文件的类型
	 */
	public static String getFileType(String filePath) {
		String res = "";
		if (isNotEmpty(filePath)) {
			// Uses the last dot anywhere in the path: "a/b.tar.gz" gives "gz", and a name without
			// a dot gives "".
			int index = filePath.lastIndexOf(".");
			if (-1 != index) {
				res = filePath.substring(index + 1);
			}
		}
		return res;
	}


	/**
	 * 获取文件大小
	 * 
	 * @param file
	 * @return
	 */
	final public static int getFileByte(File file) {
		int res = 0;
		try {
			FileInputStream fis = new FileInputStream(file);
			// available() is taken as the size. Any exception, such as a missing file, gives 0.
			res = fis.available();
			fis.close();
		} catch (Exception e) {
			Log.e(TAG, TAG, e);
		}
		return res;
	}

	final public static int getResColor(int resID) {
		return cxt.getResources().getColor(resID);
	}

	/**
	 * String在Resource中
	 * 
	 * @param resID
	 * @return
	 */
	final public static String[] getResArr(int resID) {
		return cxt.getResources().getStringArray(resID);
	}

	/**
	 * String在Resource中
	 * 
	 * @param resID
	 * @return
	 */
	final public static String getResStr(int resID) {
		return cxt.getString(resID);
	}

	/**
	 * 创建目录
	 * 
	 * @param filePath
	 */
	public final static void createFile(String filePath) {
		// The path is created as a directory, together with any missing parent directories.
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	final public static boolean isBig(String src, String dest) {
		// Compares lexicographically, not numerically: isBig("9", "10") is true because '9' sorts
		// after '1'. Blank input on either side gives false.
		return (isEmpty(src) || isEmpty(dest)) ? false : (src.compareTo(dest) > 0);
	}

	final public static boolean isDefaultInt(int src) {
		// Integer.MAX_VALUE marks a value that was not supplied; vibrator relies on this.
		return isEquals(Integer.MAX_VALUE, src);
	}

	final public static boolean isDefaultLong(long src) {
		return isEquals(Long.MAX_VALUE, src);
	}

	final public static boolean isNotDefaultInt(int src) {
		return !isDefaultInt(src);
	}

	final public static boolean isSmall(String src, String dest) {
		return (isEmpty(src) || isEmpty(dest)) ? false : (src.compareTo(dest) < 0);
	}

	final public static String getETValue(EditText editText) {
		return isNotNull(editText) ? editText.getText().toString() : "";
	}

	final public static String getStrTwo(int src) {
		String str = String.valueOf(src);
		// Left-pads to at least two characters: 5 gives "05" and 12 gives "12". -5 stays "-5"
		// because it is already two characters long.
		while (str.length() < 2) {
			str = "0" + str;
		}
		return str;
	}

	public static boolean isMatch(String str, String regx) {
		// The whole string must match, because Matcher.matches is used. The pattern is compiled
		// again on each call.
		Pattern p = Pattern.compile(regx);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 获取在AndroidManifest.xml中metaData的key为metaKey的值
	 */
	public static String getMetaValue(String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (null == cxt || null == metaKey) {
			return apiKey;
		}
		try {
			// Returns null when init was not called, the key is null, the app has no meta-data or
			// the package lookup fails. A non-string value also gives null from Bundle.getString.
			ApplicationInfo ai = cxt.getPackageManager().getApplicationInfo(
					cxt.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	/**
	 * 获取sevice是否在运行
	 * 
	 * @param process
	 * @param className
	 * @return
	 */
	public static boolean isServiceRun(String process, String className) {
		boolean isRun = false;
		ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services are checked. A match needs both the process name and
		// the service class name to be equal.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
		int size = serviceList.size();
		for (int i = 0; i < size; i++) {
			if ((serviceList.get(i).process.equals(process))
					&& (serviceList.get(i).service.getClassName().equals(className))) {
				isRun = true;
				break;
			}
		}
		return isRun;
	}

	public static String getNum(String str) {
		String res = "";
		// Keeps only characters that Character.isDigit accepts: "a1b23" gives "123". Null input
		// throws.
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				res += str.substring(i, i + 1);
			}
		}
		return res;
	}

	public final static String encPwd(String pwd) {
		String res = "";
		int first;
		// 第一位是1到9的随机数，表示后面跟随的随机填充位数减一
		for (first = 0; first <= 0; first = (int) (Math.random() * 10)) {
		}
		// The empty loop above redraws until first is between 1 and 9. Exactly first random digits
		// then follow: first = 3 gives "3", three random digits and then pwd.
		res += first;
		for (first--; first >= 0; first--) {
			res += (int) (Math.random() * 10);
		}
		res += pwd;
		return res;
	}

	public final static String decPwd(String pwd) {
		// Reads the single leading digit as the padding count and skips it plus that many
		// characters, which undoes encPwd: "3" + "517" + "abc" returns "abc".
		int first = Integer.valueOf(pwd.substring(0, 1));
		return pwd.substring(1 + first);
	}

	/**
	 * 拨打号码
	 * 
	 * @param cxt
	 * @param telephone
	 */
	public final static void call(Context cxt, String telephone) {
		// 隐式启动系统DIAL拨号Activity
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// The number is appended as-is after the tel: scheme. ACTION_DIAL opens the dialer with
		// the number filled in and does not place the call.
		Uri data = Uri.parse("tel:" + telephone);
		intent.setData(data);
		cxt.startActivity(intent);
	}

	/**
	 * Angle scale shared by both coordinate conversions.
	 */
	private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	/**
	 * ----Mars_GC-03 transfer to Baidu Map----
	 * 
	 * @param marsLatLng
	 * @return
	 */
	public final static LatLng mars2bd(LatLng marsLatLng) {
		// Treats longitude as x and latitude as y, moves to polar form, slightly perturbs the
		// radius and angle, then adds fixed offsets.
		double x = marsLatLng.getLng(), y = marsLatLng.getLat();
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lng = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		return new LatLng(bd_lat, bd_lng);
	}

	/**
	 * ----Baidu Map transfer to Mars_GC-03(Amap and Google use)----
	 * 
	 * @param bdLatLng
	 * @return
	 */
	public final static LatLng bd2mars(LatLng bdLatLng) {
		// Reverses mars2bd in the opposite order: the offsets are removed first, then the radius
		// and angle perturbations are undone. The perturbations are evaluated at the shifted
		// point, so a round trip is only approximate.
		double x = bdLatLng.getLng() - 0.0065, y = bdLatLng.getLat() - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double mars_lng = z * Math.cos(theta);
		double mars_lat = z * Math.sin(theta);
		return new LatLng(mars_lat, mars_lng);
	}

	/**
	 * 获取资源图片
	 * 
	 * @param resID
	 * @return
	 */
	public final static Drawable getResDrawable(int resID) {
		return cxt.getResources().getDrawable(resID);
	}

	/**
	 * Acrequest焦点
	 */
	public final static void acrequestFocus(EditText editText) {
		final EditText editTextFinal = editText;
		editTextFinal.setFocusable(true);
		editTextFinal.setFocusableInTouchMode(true);
		editTextFinal.requestFocus();
		// A one-shot Timer shows the soft keyboard 100 ms after focus is requested. The cancel
		// inside the task ends the Timer's thread once it has run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editTextFinal.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editTextFinal, 0);
				timer.cancel();

			}
		}, 100);
	}

	/**
	 * 将int转换为String
	 */
	public final static String int2str(int src) {
		return String.valueOf(src);
	}

	/**
	 * 将str转换为Int
	 */
	public final static int toInt(String str, int defaults) {
		return ACStrUtil.isEmpty(str) ? defaults : Integer.parseInt(str);
	}

	/**
	 * 显示到前台
	 * 
	 * @param cxt
	 * @return
	 */
	public final static boolean toForeground(Context cxt) {
		// Scans up to 40 running tasks for the first one whose top activity is in this package,
		// then relaunches that activity class with a launcher intent. NEW_TASK allows starting
		// from a non-Activity context, and RESET_TASK_IF_NEEDED brings the existing task forward.
		// Returns false if no task matches or the class cannot be loaded.
		ActivityManager activity_manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task_info = activity_manager.getRunningTasks(40);
		for (int i = 0; i < task_info.size(); i++) {
			if (cxt.getPackageName().equals(task_info.get(i).topActivity.getPackageName())) {
				System.out.println("后台  " + task_info.get(i).topActivity.getClassName());
				String className = task_info.get(i).topActivity.getClassName();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				try {
					intent.setComponent(new ComponentName(cxt, Class.forName(className)));
				} catch (ClassNotFoundException e) {
					Log.e("", "", e);
					return false;
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				cxt.startActivity(intent);
				return true;
			}
		}
		return false;
	}

	/**
	 * 开启APP
	 * 
	 * @param context
	 * @param clazz
	 */
	public final static void startApp(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		// CLEAR_TOP closes activities above an existing instance of clazz in its task instead of
		// stacking a new copy on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
