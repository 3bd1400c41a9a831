/*
 * Collects static helpers used across the app: null, string and number checks, conversion of
 * bracket-tagged post text into HTML, avatar path building, fragment switching, and login, profile
 * and share prompts. Post text goes through dealMsg, which calls replace to turn line breaks and
 * image, smiley and attachment tags into HTML, then delAll to strip the remaining formatting tags
 * using the shared patterns list filled by the static block. Avatar helpers chain getPicUrl to
 * getPicPath to createPicPath, which splits a zero-padded uid into directory segments.
 * AddOrReplaceFragment and chgViewStatus take small builder objects whose public fields carry
 * their options.
 */
package com.ac.together.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACStrUtil;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.activity.MineInfoActivity;
import com.ac.together.activity.UserLoginActivity;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragment;
import com.ac.together.model.User;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 对象类
 *
 */
public class ObjUtil {

	private static Logger LOG = Logger.getLogger(ObjUtil.class);

	/**
	 * Ordered list of patterns that delAll strips, filled by the static block below; the image,
	 * smiley and attachment patterns are not in it because replace handles them first.
	 */
	public static List<Pattern> patterns = new ArrayList<Pattern>();
	private final static String PREFERENCES_NAME = ActUtil.class.getSimpleName();
	public final static int intDefault = -1;
	private static final String NEW_LINE_HTML_STR = "<br>";
	/**
	 * A backslash followed by a newline; used as a regex this matches a single newline character,
	 * so replaceAll turns each line break into <br>.
	 */
	private static final String NEW_LINE_ANDROID_STR = "\\" + "\n";
	public static final String ATTACH_PRE_STR = "[attach]";
	public static final String ATTACH_SUFFIX_STR = "[/attach]";
	public static final String EMPTY_PRE_STR = "..";
	public static final String EMPTY_SUFFIX_STR = "..";
	/**
	 * Matches opening and closing b and u tags such as [b], [u], [/b] and [/u].
	 */
	public static Pattern patternOne = Pattern.compile("\\[[bu]+\\]|\\[\\/[bu]+\\]", Pattern.MULTILINE);
	public static Pattern patternAlign = Pattern.compile("\\[align\\=[a-zA-Z]*\\]|\\[\\/align\\]", Pattern.MULTILINE);
	public static Pattern patternFont = Pattern.compile("\\[font\\=[^\\]]*\\]|\\[\\/font\\]", Pattern.MULTILINE);
	public static Pattern patternHr = Pattern.compile("\\[hr\\]|\\[\\/hr\\]", Pattern.MULTILINE);
	public static Pattern patternSize = Pattern.compile("\\[size\\=[0-9a-zA-Z]*\\]|\\[\\/size\\]", Pattern.MULTILINE);
	public static Pattern patternQuote = Pattern.compile("\\[quote\\]|\\[\\/quote\\]", Pattern.MULTILINE);
	public static Pattern patternClass = Pattern.compile(" class\\=\"[\\w]*\"", Pattern.MULTILINE);
	public static Pattern patternColor = Pattern.compile("\\[[a-z]*color\\=[#0-9a-zA-Z,\\(\\)]*\\]|\\[\\/[a-z]*color\\]", Pattern.MULTILINE);
	public static Pattern patternUrl = Pattern.compile("\\[url[^\\[]*\\]|\\[\\/url\\]", Pattern.MULTILINE);
	public static Pattern patternList = Pattern.compile("\\[list\\]|\\[\\/list\\]", Pattern.MULTILINE);
	public static Pattern patternTable = Pattern.compile("\\[table[\\=0-9a-zA-Z,]*\\]|\\[\\/table\\]", Pattern.MULTILINE);
	public static Pattern patternTr = Pattern.compile("\\[tr[\\=0-9a-zA-Z,]*\\]|\\[\\/tr\\]", Pattern.MULTILINE);
	public static Pattern patternTd = Pattern.compile("\\[td[\\=0-9a-zA-Z,]*\\]|\\[\\/td\\]", Pattern.MULTILINE);
	/**
	 * Unlike the other tag patterns this matches the whole italic span including its text, so
	 * delAll drops the content too, for example "a[i=s]x[/i]b" becomes "ab".
	 */
	public static Pattern patternI = Pattern.compile("\\[i[=a-z]*\\][^\\[]*\\[\\/i\\]", Pattern.MULTILINE);
	public static Pattern patternAttach = Pattern.compile("\\[attach\\][0-9]*\\[\\/attach\\]", Pattern.MULTILINE);
	/**
	 * Four dots, the EMPTY_PRE_STR and EMPTY_SUFFIX_STR pair, used as the attachment placeholder
	 * when the text has no [attach] tag.
	 */
	public static Pattern patternEmpty = Pattern.compile("\\.\\.\\.\\.", Pattern.MULTILINE);
	public static Pattern patternImgPrefix = Pattern.compile("\\[img[^\\[]*\\]", Pattern.MULTILINE);
	public static Pattern patternImgSuf = Pattern.compile("\\[\\/img\\]", Pattern.MULTILINE);
	public static Pattern patternNcsmileyPrefix = Pattern.compile("\\[ncsmiley\\]", Pattern.MULTILINE);
	public static Pattern patternNcsmileySuf = Pattern.compile("\\[\\/ncsmiley\\]", Pattern.MULTILINE);
	static {
		patterns.add(patternOne);
		patterns.add(patternAlign);
		patterns.add(patternFont);
		patterns.add(patternHr);
		patterns.add(patternSize);
		patterns.add(patternQuote);
		patterns.add(patternClass);
		patterns.add(patternColor);
		patterns.add(patternUrl);
		patterns.add(patternList);
		patterns.add(patternTable);
		patterns.add(patternTr);
		patterns.add(patternTd);
		patterns.add(patternI);
	}

	/**
	 * 数组转字符串，并用指定符号分割
	 * 
	 * @param strs
	 * @param splite
	 *            分隔符 eg: ,
	 * @return
	 */
	public static String arrToStr(String[] strs, String splite) {
		// Appends the separator after every element and then trims the last one, so {"a","b"} with
		// "," gives "a,b" and an empty array gives ""; strs must not be null.
		StringBuilder res = new StringBuilder();
		for (String temp : strs) {
			res.append(temp).append(splite);
		}
		if (res.indexOf(splite) >= 0) {
			res.delete(res.length() - splite.length(), res.length());// 删除最后的标示符
		}
		return res.toString();
	}

	public static View chgViewStatus(ChgViewStatusBuilder chgViewStatusBuilder) {

		// nowView is selected every time; previousView is deselected only when it is non-null and
		// not equal to nowView, so tapping the same view again keeps it selected.
		chgViewStatusBuilder.nowView.setSelected(true);
		if (ObjUtil.isObjNotNull(chgViewStatusBuilder.previousView) && ObjUtil.isNotEquals(chgViewStatusBuilder.previousView, chgViewStatusBuilder.nowView)) {
			chgViewStatusBuilder.previousView.setSelected(false);
		}
		return chgViewStatusBuilder.nowView;
	}

	/**
	 * 是否包含Key
	 * 
	 * @param bundle
	 * @param key
	 * @return
	 */
	public static final boolean containsKey(Bundle bundle, String key) {
		// A null bundle counts as not containing the key.
		return isObjNotNull(bundle) ? bundle.containsKey(key) : false;
	}

	/**
	 * 删除文本
	 * 
	 * @param src
	 * @param pattern
	 * @return
	 */
	public static final String del(String src, Pattern pattern) {
		// Removes every match of pattern; src must not be null.
		return pattern.matcher(src).replaceAll("");
	}

	/**
	 * 删除所有格式标签
	 */
	public static final String delAll(String msg) {
		for (Pattern pattern : patterns) {
			msg = ObjUtil.del(msg, pattern);
		}
		return msg;
	}

	/**
	 * 处理每个信息的数据
	 * 
	 * @param msg
	 * @param attachs
	 *            附件地址
	 * @param isReplaceSpecial
	 * @return
	 */
	public static final String dealMsg(String msg, List<String> attachs, boolean isReplaceSpecial) {
		// Runs replace with line-break conversion switched on, then strips the remaining
		// formatting tags with delAll.
		return delAll(ObjUtil.replace(msg, attachs, true));
	}

	/**
	 * 原样返回src
	 */
	public static final String replace(String src, String pre, String end) {
		return src;
	}

	/**
	 * 把图片、表情及附件标签替换为img标签
	 * 
	 * @param srcParam
	 * @param attachs
	 *            附件地址
	 * @param isReplaceSpecial
	 *            是否替换换行
	 * @return
	 */
	public static final String replace(String srcParam, List<String> attachs, boolean isReplaceSpecial) {
		String res = srcParam;
		if (isReplaceSpecial) {
			// Each newline becomes <br> before the tags are rewritten.
			res = res.replaceAll(NEW_LINE_ANDROID_STR, NEW_LINE_HTML_STR);
		}
		// 替换
		res = patternImgPrefix.matcher(res).replaceAll("<img src=\"");
		res = patternImgSuf.matcher(res).replaceAll("\">");
		res = patternNcsmileyPrefix.matcher(res).replaceAll("<img src=\"");
		res = patternNcsmileySuf.matcher(res).replaceAll("\">");
		Matcher m = patternAttach.matcher(res);
		// Attachments go into [attach]id[/attach] tags when at least one exists, otherwise into
		// four-dot placeholders; with no attachments neither kind is touched.
		if (ObjUtil.isArrNotEmpty(attachs)) {
			if (m.find()) {// 按[attach]标签做替换
				// A fresh matcher restarts the search, since the find above already consumed the
				// first match.
				m = patternAttach.matcher(res);
				for (int i = 0; i < attachs.size(); i++) {
					if (m.find()) {
						// replaceFirst resets the matcher and replaces the first remaining tag,
						// and res changes, so the matcher is rebuilt; tags and attachments pair up
						// in order and the loop stops when either runs out.
						res = m.replaceFirst(MessageFormat.format("<img src=\"{0}\">", attachs.get(i)));
						m = patternAttach.matcher(res);
					} else {
						break;
					}
				}
			} else {
				m = patternEmpty.matcher(res);// 按..标签做替换
				for (int i = 0; i < attachs.size(); i++) {
					if (m.find()) {
						res = m.replaceFirst(MessageFormat.format("<img src=\"{0}\">", attachs.get(i)));
						m = patternEmpty.matcher(res);
					} else {
						break;
					}
				}
			}
		}
		// Attach tags left without an attachment are removed, e.g.
		// "[attach]1[/attach]x[attach]2[/attach]" with the single URL a.jpg ends as "<img
		// src="a.jpg">x".
		return del(res, patternAttach);
	}

	public static ACApplication getApplication(Activity act) {
		// The cast requires the running application class to be ACApplication.
		return (ACApplication) act.getApplication();
	}

	/**
	 * 获取设备ID
	 * 
	 * @return
	 */
	public static String getDeviceId(Context cxt) {
		TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * 获取用户识别码
	 * 
	 * @return
	 */
	public static String getSubscriberId(Context cxt) {
		TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}

	/**
	 * 创建图片名
	 * 
	 * @return
	 */
	public static String createPicName(String uid) {
		// Left-pads uid with zeros to nine characters and keeps the part from index 7, so "12345"
		// becomes "000012345" and yields "45"; a null or blank uid gives "".
		String res = "";
		if (isStrNotEmpty(uid)) {
			// uid补位到9位
			while (uid.length() < 9) {
				uid = '0' + uid;
			}
			res = uid.substring(7);
		}
		return res;
	}

	/**
	 * 创建图片路径
	 * 
	 * @return
	 */
	public static String createPicPath(String uid) {
		String res = "";
		if (isStrNotEmpty(uid)) {
			// uid补位到9位
			while (uid.length() < 9) {
				uid = '0' + uid;
			}
			// Splits the padded uid into 3, 2, 2 and remaining characters joined by
			// File.separator, so "12345" gives "000/01/23/45"; ids longer than nine characters
			// keep the extra ones in the last segment.
			res = new StringBuilder().append(uid.substring(0, 3)).append(File.separator).append(uid.substring(3, 5)).append(File.separator)
					.append(uid.substring(5, 7)).append(File.separator).append(uid.substring(7)).toString();
		}
		return res;
	}

	/**
	 * @param uid
	 * @return
	 */
	public static String getPicUrl(String uid) {
		// Defaults to the middle-sized avatar, type 1.
		return getPicUrl(1, uid);
	}

	/**
	 * @param type
	 * @param uid
	 * @return
	 */
	public static String getPicUrl(int type, String uid) {
		// Joins the server base with the relative avatar path, e.g. base +
		// "/000/01/23/45_avatar_middle.jpg".
		return ConstUrl.QUERY_USER_PIC + File.separator + getPicPath(type, uid);
	}

	/**
	 * @param type
	 * @param uid
	 * @return
	 */
	public static String getPicPath(int type, String uid) {
		String res;
		// Types 0, 1 and 2 pick the small, middle and big suffixes and any other type falls back
		// to middle; an empty uid yields only the suffix, such as "_avatar_middle.jpg".
		switch (type) {
		case 0:// 小
			res = new StringBuilder().append(createPicPath(uid)).append("_avatar_small.jpg").toString();
			break;
		case 1:// 中
			res = new StringBuilder().append(createPicPath(uid)).append("_avatar_middle.jpg").toString();
			break;
		case 2:// 大
			res = new StringBuilder().append(createPicPath(uid)).append("_avatar_big.jpg").toString();
			break;
		default:// 默认中
			res = new StringBuilder().append(createPicPath(uid)).append("_avatar_middle.jpg").toString();
			break;
		}
		return res;
	}

	/**
	 * 获取ExternalStorageDirectory
	 * 
	 * @return
	 */
	public static String getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * 获取getExternalAndroidDataDir
	 * 
	 * @return
	 */
	public static String getExternalAndroidDataDir() {
		// Builds the path <external storage root>/Android/data.
		return new StringBuffer(getExternalStorageDirectory()).append(File.separator).append("Android").append(File.separator).append("data")
				.toString();
	}

	/**
	 * src是否大于等于dest
	 * 
	 * @param src
	 * @param dest
	 * @return
	 */
	public static boolean isBigOrEqual(int src, int dest) {
		// Defined as not smaller, so equal values count as true.
		return !isSmall(src, dest);
	}

	/**
	 * src是否大于dest
	 * 
	 * @param src
	 * @param dest
	 * @return
	 */
	public static boolean isBig(int src, int dest) {
		return src > dest;
	}

	/**
	 * 判断src是否大于0
	 * 
	 * @param src
	 * @return
	 */
	public static boolean isBigZero(int src) {
		return src > 0;
	}

	/**
	 * 判断src是否大于0
	 * 
	 * @param src
	 * @return
	 */
	public static boolean isBigZero(String src) {
		boolean res = false;
		// Null or blank text is false; other text must parse as an int or parseInt throws
		// NumberFormatException, including padded text such as " 5 ", because isStrNotEmpty trims
		// but parseInt does not.
		if (isStrNotEmpty(src)) {
			int temp = Integer.parseInt(src);
			if (temp > 0) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * 判断数组里是否包含指定字符串dest
	 * 
	 * @param arr
	 *            源数组
	 * @param dest
	 *            被包含的字符
	 * @return
	 */
	public static boolean isContain(String[] arr, String dest) {
		boolean res = false;
		// Uses the String overload of isEquals, so a null entry matches a null dest and any blank
		// entry matches any blank dest; arr must not be null.
		for (String src : arr) {
			if (isEquals(src, dest)) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * 是否为-1
	 */
	public static boolean isNegOne(int src) {
		return -1 == src;
	}

	/**
	 * 是否为0
	 * 
	 * @return
	 */
	public static boolean isZero(int src) {
		return src == 0;
	}

	/**
	 * 是否有外部存储
	 * 
	 * @return
	 */
	public static final boolean isExternalStoragMounted() {
		return (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED));
	}

	/**
	 * 判断List是否为Empty
	 * 
	 * @param arr
	 * @return
	 */
	public static boolean isArrEmpty(List arr) {
		return arr == null || arr.size() == 0;
	}

	/**
	 * 判断List是否不为Empty
	 * 
	 * @param arr
	 * @return
	 */
	public static boolean isArrNotEmpty(List arr) {
		return !isArrEmpty(arr);
	}

	/**
	 * 判断数组是否为Empty
	 * 
	 * @param strs
	 * @return
	 */
	public static boolean isArrEmpty(String[] strs) {
		return strs == null || strs.length == 0;
	}

	/**
	 * 判断数组是否不为Empty
	 * 
	 * @param strs
	 * @return
	 */
	public static boolean isArrNotEmpty(String[] strs) {
		return !isArrEmpty(strs);
	}

	/**
	 * 两个字符串是否相等
	 * 
	 * @param src
	 *            源字符串
	 * @param dest
	 *            目标字符串
	 * @return
	 */
	public static boolean isEquals(String src, String dest) {
		// Two nulls are equal, a null never equals a non-null, two blank strings are equal even
		// with different whitespace (e.g. "" and "  "), and otherwise the comparison is exact and
		// case-sensitive.
		return (src == null && dest == null)
				|| (src != null && dest != null && ((src.trim().length() == 0 && dest.trim().length() == 0) || src.equals(dest)));
	}

	/**
	 * 判断数字与字符串表示的数字是否相等
	 * 
	 * @param src
	 * @param dest
	 * @return
	 */
	public static boolean isEqualsWithInt(int src, String dest) {
		// Null or blank text is false; other text is parsed with parseInt, which throws on
		// non-numeric input.
		return isStrNotEmpty(dest) ? isEquals(src, Integer.parseInt(dest)) : false;
	}

	/**
	 * 两个字符串是否不相等
	 * 
	 * @param src
	 *            源字符串
	 * @param dest
	 *            目标字符串
	 * @return
	 */
	public static boolean isNotEquals(String src, String dest) {
		return !isEquals(src, dest);
	}

	/**
	 * 判断两个对象均不为空且内容一致
	 */
	public static boolean isEquals(Object src, Object dest) {
		boolean isSame = false;
		// Unlike the String overload, two nulls are not equal here: both must be non-null and
		// equal by equals(), so isNotEquals on two nulls returns true.
		if (isObjNotNull(src) && isObjNotNull(dest) && src.equals(dest)) {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * 判断两个对象是否不一致
	 */
	public static boolean isNotEquals(Object src, Object dest) {
		return !isEquals(src, dest);
	}

	/**
	 * 判断两个数是否相等
	 */
	public static boolean isEquals(int src, int dest) {
		boolean isSame = false;
		if (src == dest) {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * 判断字符串与数字是否相等
	 */
	public static boolean isEquals(String src, int dest) {
		// Compares against the decimal text of dest, so differently written numbers do not match,
		// e.g. "05" is not equal to 5.
		return isStrNotEmpty(src) && src.equalsIgnoreCase(String.valueOf(dest));
	}

	/**
	 * 判断两个数是否相等
	 */
	public static boolean isEquals(float src, float dest) {
		boolean isSame = false;
		// Plain == comparison, so NaN never equals itself and 0.0f equals -0.0f.
		if (src == dest) {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * 是否为默认值
	 * 
	 * @param src
	 * @return
	 */
	public static final boolean isIntDefault(int src) {
		// intDefault, -1, marks an unset int such as a builder's fragmentID.
		return intDefault == src;
	}

	/**
	 * 是否不为默认值
	 * 
	 * @param src
	 * @return
	 */
	public static final boolean isNotIntDefault(int src) {
		return !isIntDefault(src);
	}

	/**
	 * 判断对象是否 == null
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean isObjNull(final Object obj) {
		return obj == null;
	}

	/**
	 * 网络是否可用
	 * 
	 * @param cxt
	 * @return
	 */
	public static boolean isNetworkAvailable(final Context cxt) {
		ConnectivityManager connectivity = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Requires an active network that is both reported connected and in the CONNECTED
			// state; a missing ConnectivityManager or no active network gives false.
			if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断两个数是否不相等
	 * 
	 * @param src
	 * @param dest
	 * @return
	 */
	public static boolean isNotEquals(int src, int dest) {
		return !isEquals(src, dest);
	}

	/**
	 * 判断对象是否 != null
	 * 
	 * @param obj
	 * @return
	 */
	public static boolean isObjNotNull(final Object obj) {
		return !isObjNull(obj);
	}

	/**
	 * src是否小于dest
	 * 
	 * @param src
	 * @param dest
	 * @return
	 */
	public static boolean isSmall(int src, int dest) {
		return src < dest;
	}

	/**
	 * 判断字符串是否为Empty
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isStrEmpty(final String str) {
		// Whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否不为空字符串
	 * 
	 * @param str
	 */
	public static boolean isStrNotEmpty(final String str) {
		return !isStrEmpty(str);
	}

	/**
	 * 把对象转化为字符串(不为空转化，空为空字符串)
	 * 
	 * @param obj
	 * @return
	 */
	public static String obj2str(final Object obj) {
		// Null becomes the empty string rather than "null".
		return isObjNotNull(obj) ? obj.toString() : "";
	}

	/**
	 * 把对象转化为数字
	 * 
	 * @param obj
	 * @return
	 */
	public static int obj2int(final Object obj) {
		return ACUtil.parseInt(obj2str(obj));
	}

	/**
	 * 替换Fragment
	 * 
	 * @param baseFragmentSrc
	 *            源Fragment
	 * @param baseFragmentDest
	 *            目的Fragment
	 */
	public static void AddOrReplaceFragment(BaseFragment baseFragmentSrc, BaseFragment baseFragmentDest) {
		// Uses the builder defaults: the source fragment's manager, the fragment_container view,
		// and add mode because isAdd starts true.
		AddOrReplaceFragment(new AddOrReplaceFragmentBuilder(baseFragmentSrc, baseFragmentDest));
	}

	public static void AddOrReplaceFragment(BaseFragment baseFragmentSrc, BaseFragment baseFragmentDest, boolean isAdd) {
		AddOrReplaceFragment(new AddOrReplaceFragmentBuilder(baseFragmentSrc, baseFragmentDest).isAdd(isAdd));
	}

	public static void AddOrReplaceFragment(AddOrReplaceFragmentBuilder addOrReplaceFragmentBuilder) {
		// In add mode the source is hidden rather than removed and the transaction goes on the
		// back stack, so back returns to it; replace mode swaps the container content without a
		// back-stack entry. Either way the destination is tagged with its simple class name.
		FragmentTransaction fragmentTransaction = addOrReplaceFragmentBuilder.fragmentManager.beginTransaction();
		if (addOrReplaceFragmentBuilder.isAdd) {
			// The source may be null when the four-argument builder constructor was used; then
			// nothing is hidden.
			if (ObjUtil.isObjNotNull(addOrReplaceFragmentBuilder.baseFragmentSrc)) {
				fragmentTransaction.hide(addOrReplaceFragmentBuilder.baseFragmentSrc);
			}
			fragmentTransaction.add(addOrReplaceFragmentBuilder.fragmentID, addOrReplaceFragmentBuilder.baseFragmentDest,
					addOrReplaceFragmentBuilder.baseFragmentDest.getClass().getSimpleName());
			fragmentTransaction.addToBackStack(null);
		} else {
			fragmentTransaction.replace(addOrReplaceFragmentBuilder.fragmentID, addOrReplaceFragmentBuilder.baseFragmentDest,
					addOrReplaceFragmentBuilder.baseFragmentDest.getClass().getSimpleName());
		}
		fragmentTransaction.commit();
	}

	/**
	 * 把数字转化为字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String int2str(int src) {
		return String.valueOf(src);
	}

	/**
	 * 去除头尾空方法
	 * 
	 * @param str
	 * @return
	 */
	public static String trim(String str) {
		// Null or blank input gives "", otherwise the trimmed text.
		return isStrEmpty(str) ? "" : str.trim();
	}

	/**
	 * 验证点击位置是否越界
	 * 
	 * @param lists
	 * @param position
	 */
	public static final boolean valiPos(List lists, int position) {
		// Only the upper bound is checked, so any position below lists.size() passes; lists must
		// not be null.
		if (position >= lists.size()) {
			LOG.error("点击位置position太大, 直接返回, position:" + position + " lists.size():" + lists.size());
			return false;
		}
		return true;
	}

	/**
	 * 清除.jpg图片
	 */
	public static final void clearImgWithJpg() {
		File fileDir = new File(Const.CACHE_DIR_IMG);
		if (fileDir.exists()) {
			for (File file : fileDir.listFiles()) {
				// The suffix match is case-sensitive, so files ending in ".JPG" stay, and
				// subdirectories are not entered.
				if (file.getName().endsWith(".jpg")) {
					file.delete();
				}
			}
		}
	}

	/**
	 * 是否登录
	 * 
	 * @param cxt
	 * @return
	 */
	public static final boolean isLogin(final Context cxt) {
		// The user is read from stored preferences; a missing user or an empty account counts as
		// logged out.
		User user = ACPref.getInstance().getObject(User.class);
		if (ACUtil.isNull(user) || ACUtil.isEmpty(user.getAcc())) {
			if (ACUtil.isNotNull(cxt)) {
				// The dialog appears only when a context is given; its confirm button opens
				// UserLoginActivity, while this method already returns false without waiting for
				// the choice.
				ACDialog.getInstance().ini(cxt, R.string.toast_is_login, R.string.btn_cancel, R.string.btn_confirm, null, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(cxt, UserLoginActivity.class);
						cxt.startActivity(intent);
					}
				}).show();
			}
			return false;
		}
		return true;
	}

	public static final void showShare(final Context cxt) {

		ShareSDK.initSDK(cxt);
		// Connect and read timeouts are both set to 20000, right after initSDK and before the
		// share dialog is built.
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		// 标题
		oks.setTitle(ACUtil.getResStr(R.string.app_name));
		// 标题的网络链接
		oks.setTitleUrl(ConstUrl.API_DOWN_APP);
		// 分享文本
		oks.setText("同一班飞机火车的拼车，想不想和空姐飞行员拼车一起走,应用下载地址:http://203.0.113.10/down_app.html");
		// 图片的本地路径
		oks.setImagePath(ACSysUtil.getAppImgPath() + File.separator + Const.SHARE_IMG_NAME);// 确保SDcard下面存在此张图片
		oks.setUrl(ConstUrl.API_DOWN_APP);
		// 分享此内容的网站名称
		oks.setSite(ACUtil.getResStr(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl(ConstUrl.API_DOWN_APP);
		oks.show(cxt);
	}

	/**
	 * Returns the text before the first "@", e.g. "bob@host/phone" gives "bob"; with no "@", or
	 * one at index 0, the whole string comes back.
	 */
	public static String getAsmackAcc(String asmackAcc) {
		// 截取@符前的信息
		int index = asmackAcc.indexOf("@");
		return index > 0 ? asmackAcc.substring(0, index) : asmackAcc;
	}

	/**
	 * Returns the text after the last "/", e.g. "bob@host/phone" gives "phone"; with no "/" the
	 * whole string is returned and a trailing "/" gives "".
	 */
	public static String getAsmackPhoneType(String asmackAcc) {
		// 截取最后一个/符后的信息
		int index = asmackAcc.lastIndexOf("/");
		return index >= 0 ? asmackAcc.substring(index + 1) : asmackAcc;
	}

	public static final void improve(final Context cxt, final boolean isFinish) {
		// The stored user must exist, since its fields are read without a null check.
		User user = ACPref.getInstance().getObject(User.class);
		StringBuffer sb = new StringBuffer();
		// 完善资料
		sb.append("完善个人资料").append("(");
		boolean shouldImprove = false;
		if (ACStrUtil.isEmpty(user.getPic())) {
			// Only this first item lacks a leading comma, so when the picture is already set the
			// text contains "(,"; the replace below removes that comma, e.g. missing sex and birth
			// give "(性别,年龄)".
			sb.append("头像");
			shouldImprove = true;
		}
		if (ACStrUtil.isEmpty(user.getSex())) {
			sb.append(",性别");
			shouldImprove = true;
		}
		if (ACStrUtil.isEmpty(user.getBirth())) {
			sb.append(",年龄");
			shouldImprove = true;
		}

		if (shouldImprove) {
			sb.append(")可以提高拼车成功率,是否前往完善?");
			// Cancel only finishes the screen when isFinish is set, while confirm opens
			// MineInfoActivity first; with isFinish true, cxt must be an Activity because it is
			// cast for finish().
			ACDialog.getInstance().ini(cxt, sb.toString().replace("(,", "("), R.string.btn_cancel, R.string.btn_improve, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (isFinish) {
						((Activity) cxt).finish();
					}
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(cxt, MineInfoActivity.class);
					cxt.startActivity(intent);
					if (isFinish) {
						((Activity) cxt).finish();
					}
				}
			}).show();
		} else {
			// With nothing missing no dialog appears and the screen is finished directly when
			// asked.
			if (isFinish) {
				((Activity) cxt).finish();
			}
		}

	}

	/**
	 * Carries the options for AddOrReplaceFragment in public fields; each setter returns the
	 * builder so calls can be chained.
	 */
	public static class AddOrReplaceFragmentBuilder {

		/**
		 * Defaults the container to R.id.fragment_container and takes the fragment manager that
		 * holds the source fragment.
		 */
		public AddOrReplaceFragmentBuilder(BaseFragment baseFragmentSrc, BaseFragment baseFragmentDest) {
			this.fragmentManager = baseFragmentSrc.getFragmentManager();
			this.baseFragmentSrc = baseFragmentSrc;
			this.baseFragmentDest = baseFragmentDest;
			this.fragmentID = R.id.fragment_container;
		}

		/**
		 * Takes the manager and container id directly, so the source fragment may be null here.
		 */
		public AddOrReplaceFragmentBuilder(FragmentManager fragmentManager, int fragmentID, BaseFragment baseFragmentSrc, BaseFragment baseFragmentDest) {
			this.fragmentManager = fragmentManager;
			this.fragmentID = fragmentID;
			this.baseFragmentSrc = baseFragmentSrc;
			this.baseFragmentDest = baseFragmentDest;
		}

		public AddOrReplaceFragmentBuilder fragmentID(int fragmentID) {
			this.fragmentID = fragmentID;
			return this;
		}

		public AddOrReplaceFragmentBuilder hasAnimation(boolean hasAnimation) {
			this.hasAnimation = hasAnimation;
			return this;
		}

		public AddOrReplaceFragmentBuilder isAdd(boolean isAdd) {
			this.isAdd = isAdd;
			return this;
		}

		public BaseFragment baseFragmentSrc = null;// 源Fragment
		public FragmentManager fragmentManager = null;// 管理Fragment
		public BaseFragment baseFragmentDest = null;// 目的Fragment
		/**
		 * Stays -1 unless a constructor or fragmentID() sets it; the two-argument constructor sets
		 * the shared container id.
		 */
		public int fragmentID = intDefault;// 目的Fragment的容器id
		public boolean hasAnimation = true;// 是否有切换动画
		/**
		 * True selects hide-and-add with a back-stack entry; false selects replace.
		 */
		public boolean isAdd = true;
	}

	/**
	 * Holds the views passed to chgViewStatus; previousView may be null.
	 */
	public static class ChgViewStatusBuilder {

		public ChgViewStatusBuilder(View previousView, View nowView) {
			this.previousView = previousView;
			this.nowView = nowView;
		}

		public ChgViewStatusBuilder isDoubleClickEnable(boolean isDoubleClickEnable) {
			this.isDoubleClickEnable = isDoubleClickEnable;
			return this;
		}

		public View previousView = null;// 前一个View
		public View nowView = null;// 现在的View
		public boolean isDoubleClickEnable = false;// 双击有效
	}
}
