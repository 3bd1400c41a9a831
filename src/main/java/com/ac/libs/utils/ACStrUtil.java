/*
 * Static helpers that turn forum post markup into displayable HTML and answer small questions
 * about strings, numbers, lists and views. dealMsg runs replace, which turns image and smiley tags
 * into img elements and fills attachment placeholders with URLs taken in list order. It then runs
 * delAll, which strips the remaining formatting tags using the shared patterns list, in the order
 * the static block fills it. Other helpers compare and test values, build avatar paths from a user
 * id, mask phone numbers, check email text, read device and network state, and run fragment add or
 * replace transactions described by AddOrReplaceFragmentBuilder.
 */
package com.ac.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;

import com.ac.together.R;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragment;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class ACStrUtil {

	/**
	 * Sentinel tested by isIntDefault and used as the initial fragmentID of
	 * AddOrReplaceFragmentBuilder; it is the same value isNegOne checks.
	 */
	public static final int intDefault = -1;

	// 论坛回复替换成html换行
	private static final String NEW_LINE_ANDROID_STR = "\\\n";
	private static final String NEW_LINE_HTML_STR = "<br>";

	/**
	 * Only valiPos writes to this logger.
	 */
	private static Logger LOG = Logger.getLogger(ACStrUtil.class);

	/**
	 * Filled by the static block below; delAll applies the patterns in that insertion order,
	 * removing every match of each.
	 */
	public static List<Pattern> patterns = new ArrayList<Pattern>();

	/**
	 * Matches an opening or closing tag built only from the letters b and u, such as [b], [/u] or
	 * [bu]; the text between the tags stays.
	 */
	public static Pattern patternOne = Pattern.compile(
			"\\[[bu]+\\]|\\[\\/[bu]+\\]", Pattern.MULTILINE);
	public static Pattern patternAlign = Pattern.compile(
			"\\[align\\=[a-zA-Z]*\\]|\\[\\/align\\]", Pattern.MULTILINE);
	/**
	 * The value may hold anything but ']', so [font=Arial, sans] is matched whole.
	 */
	public static Pattern patternFont = Pattern.compile(
			"\\[font\\=[^\\]]*\\]|\\[\\/font\\]", Pattern.MULTILINE);
	public static Pattern patternHr = Pattern.compile("\\[hr\\]|\\[\\/hr\\]",
			Pattern.MULTILINE);
	public static Pattern patternSize = Pattern.compile(
			"\\[size\\=[0-9a-zA-Z]*\\]|\\[\\/size\\]", Pattern.MULTILINE);
	public static Pattern patternQuote = Pattern.compile(
			"\\[quote\\]|\\[\\/quote\\]", Pattern.MULTILINE);
	/**
	 * Unlike the others this matches an HTML attribute, a space followed by class="..." with word
	 * characters only, so it is cut out of any tag left in the text.
	 */
	public static Pattern patternClass = Pattern.compile(" class\\=\"[\\w]*\"",
			Pattern.MULTILINE);
	/**
	 * The lowercase prefix lets one pattern cover [color=#ff0000], [bgcolor=rgb(1,2,3)] and their
	 * closing tags.
	 */
	public static Pattern patternColor = Pattern.compile(
			"\\[[a-z]*color\\=[#0-9a-zA-Z,\\(\\)]*\\]|\\[\\/[a-z]*color\\]",
			Pattern.MULTILINE);
	public static Pattern patternUrl = Pattern.compile(
			"\\[url[^\\[]*\\]|\\[\\/url\\]", Pattern.MULTILINE);
	public static Pattern patternList = Pattern.compile(
			"\\[list\\]|\\[\\/list\\]", Pattern.MULTILINE);
	/**
	 * The value may contain only letters, digits, '=' and ','; [table=50,2] matches, but a value
	 * containing '%' does not.
	 */
	public static Pattern patternTable = Pattern.compile(
			"\\[table[\\=0-9a-zA-Z,]*\\]|\\[\\/table\\]",
			Pattern.MULTILINE);
	public static Pattern patternTr = Pattern.compile(
			"\\[tr[\\=0-9a-zA-Z,]*\\]|\\[\\/tr\\]", Pattern.MULTILINE);
	public static Pattern patternTd = Pattern.compile(
			"\\[td[\\=0-9a-zA-Z,]*\\]|\\[\\/td\\]", Pattern.MULTILINE);
	/**
	 * Unlike the other patterns this removes the whole [i]...[/i] span including its text, as long
	 * as that text holds no '['; openings like [i=s] match too.
	 */
	public static Pattern patternI = Pattern.compile(
			"\\[i[=a-z]*\\][^\\[]*\\[\\/i\\]", Pattern.MULTILINE);

	static {
		// Order matters: patternI runs last, so in [i][b]x[/b][/i] the inner [b] tags are removed
		// first and the remaining [i]x[/i] is then deleted whole.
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

	// 处理附件
	public static final String ATTACH_PRE_STR = "[attach]";
	public static final String ATTACH_SUFFIX_STR = "[/attach]";
	/**
	 * Two of these markers back to back form the four dots that patternEmpty looks for.
	 */
	public static final String EMPTY_PRE_STR = "..";
	public static final String EMPTY_SUFFIX_STR = "..";
	/**
	 * Only digits are allowed between the tags, e.g. [attach]123[/attach]; the number itself is
	 * not used when URLs are substituted.
	 */
	public static Pattern patternAttach = Pattern.compile(
			"\\[attach\\][0-9]*\\[\\/attach\\]", Pattern.MULTILINE);
	public static Pattern patternEmpty = Pattern.compile("\\.\\.\\.\\.",
			Pattern.MULTILINE);
	/**
	 * Matches [img] or an opening tag with attributes such as [img=100,80], up to the first ']';
	 * the attributes are lost when replace rewrites the tag.
	 */
	public static Pattern patternImgPrefix = Pattern.compile(
			"\\[img[^\\[]*\\]", Pattern.MULTILINE);
	public static Pattern patternImgSuf = Pattern.compile("\\[\\/img\\]",
			Pattern.MULTILINE);
	/**
	 * Smiley tags are rewritten exactly like image tags in replace.
	 */
	public static Pattern patternNcsmileyPrefix = Pattern.compile(
			"\\[ncsmiley\\]", Pattern.MULTILINE);
	public static Pattern patternNcsmileySuf = Pattern.compile(
			"\\[\\/ncsmiley\\]", Pattern.MULTILINE);

	/**
	 * Appends the separator after every item, then removes only the last character, so a
	 * one-character separator leaves no trailing copy: {"a","b"} with "," gives "a,b". An empty
	 * array gives "".
	 */
	public static String arrToStr(String[] strs, String splite) {
		StringBuilder res = new StringBuilder();
		for (String temp : strs) {
			res.append(temp).append(splite);
		}
		if (res.indexOf(splite) > 0) {
			res.delete(res.length() - 1, res.length());
		}
		return res.toString();
	}

	/**
	 * 改变view状态
	 * 
	 * @param chgViewStatusBuilder
	 */
	public static View chgViewStatus(ChgViewStatusBuilder chgViewStatusBuilder) {
		// 让自己 SELECTED TRUE
		chgViewStatusBuilder.nowView.setSelected(true);
		// 关闭上一次的 SELECTED
		if (isObjNotNull(chgViewStatusBuilder.previousView)
				&& isNotEquals(chgViewStatusBuilder.previousView,
						chgViewStatusBuilder.nowView)) {
			// Deselects the previous view only when it exists and is not equal to nowView, so
			// selecting the same view again leaves it selected.
			chgViewStatusBuilder.previousView.setSelected(false);
		}

		// The caller can keep the returned view as previousView for the next call.
		return chgViewStatusBuilder.nowView;
	}

	/**
	 * Carries the previously selected view and the one being selected; chgViewStatus reads only
	 * these two views.
	 */
	public static class ChgViewStatusBuilder {
		public View previousView = null;
		public View nowView = null;
		public boolean isDoubleClickEnable = false;

		public ChgViewStatusBuilder(View previousView, View nowView) {
			this.previousView = previousView;
			this.nowView = nowView;
		}

		/**
		 * Fluent setter that returns this, so it can be chained after the constructor.
		 */
		public ChgViewStatusBuilder isDoubleClickEnable(boolean isDoubleClickEnable) {
			this.isDoubleClickEnable = isDoubleClickEnable;
			return this;
		}
	}

	/**
	 * bundle不空时 才判断是否包含key
	 * 
	 * @param bundle
	 * @param key
	 * @return
	 */
	public static final boolean containsKey(Bundle bundle, String key) {
		// A null bundle yields false instead of an exception.
		return isObjNotNull(bundle) ? bundle.containsKey(key) : false;
	}

	public static final String del(String src, Pattern pattern) {
		// Removes every match of the pattern from src.
		return pattern.matcher(src).replaceAll("");
	}

	public static final String delAll(String msg) {
		for (Pattern pattern : patterns) {
			msg = del(msg, pattern);
		}
		return msg;
	}

	public static final String dealMsg(String msg, List<String> attachs,
			boolean isReplaceSpecial) {
		// Conversion runs before stripping, so image, smiley and attachment markup is already HTML
		// when the remaining bracket tags are deleted; e.g. [b]hi[/b], a newline and
		// [img]p.png[/img] with isReplaceSpecial true become hi<br><img src="p.png">.
		return delAll(replace(msg, attachs, isReplaceSpecial));
	}

	public static final String replace(String src, String str, String end) {
		// Returns src as given; str and end are ignored.
		return src;
	}

	/**
	 * Rewrites newlines (optionally), image and smiley tags, and attachment placeholders into
	 * HTML, then deletes any attachment tags still left.
	 */
	public static final String replace(String srcParam,
			List<String> attachs,
			boolean isReplaceSpecial) {
		String res = srcParam;
		// 换行替换为html换行
		if (isReplaceSpecial) {
			// Only this step depends on isReplaceSpecial; the tag rewrites below always run.
			res = res.replaceAll(NEW_LINE_ANDROID_STR, NEW_LINE_HTML_STR);
		}
		// [img]a.png[/img] becomes <img src="a.png"> through this and the next replacement;
		// opening and closing tags are rewritten independently, so an unpaired one still changes.
		res = patternImgPrefix.matcher(res).replaceAll("<img src=\"");
		res = patternImgSuf.matcher(res).replaceAll("\">");
		res = patternNcsmileyPrefix.matcher(res).replaceAll("<img src=\"");
		res = patternNcsmileySuf.matcher(res).replaceAll("\">");

		Matcher matcher = patternAttach.matcher(res);
		// 这里有可能是网上的没有[attach][/attach]这样.
		if (isArrNotEmpty(attachs)) {
			int i = 0;
			// If the text has at least one attachment tag, those tags are filled; otherwise runs
			// of four dots serve as the placeholders.
			if (matcher.find()) {
				// 不断的查找第一个
				for (matcher = patternAttach.matcher(res); i < attachs.size()
						&& matcher.find(); matcher = patternAttach.matcher(res), i++) {
					// A fresh matcher is made on each pass because replaceFirst returns a new
					// string; each pass replaces the first remaining tag, so the i-th tag gets the
					// i-th URL. With tags 5 and 6 and the single URL u1, only tag 5 becomes <img
					// src="u1">.
					res = matcher.replaceFirst(MessageFormat
							.format("<img src=\"{0}\">", attachs.get(i)));
				}
			} else {
				for (matcher = patternEmpty.matcher(res); i < attachs.size()
						&& matcher.find(); matcher = patternEmpty.matcher(res), i++) {
					// Same first-match loop applied to "...." markers; it stops when either the
					// URLs or the markers run out, and unused markers stay in the text.
					res = matcher.replaceFirst(MessageFormat
							.format("<img src=\"{0}\">", attachs.get(i)));
				}
			}
		}
		// Attachment tags without a matching URL, or all of them when the list was null or empty,
		// are deleted here; in the two-tag example tag 6 disappears.
		return del(res, patternAttach);
	}

	public static ACApplication getApplication(Activity act) {
		// The cast throws ClassCastException if the activity's Application is not an
		// ACApplication.
		return (ACApplication) act.getApplication();
	}



	public static String getDeviceId(Context cxt) {
		TelephonyManager telephonyManager = (TelephonyManager) cxt
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever TelephonyManager reports; the platform requires the phone-state
		// permission for this call.
		return telephonyManager.getDeviceId();
	}

	public static String getSubscriberId(Context cxt) {
		TelephonyManager telephonyManager = (TelephonyManager) cxt
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Same telephony lookup as getDeviceId, for the subscriber identity.
		return telephonyManager.getSubscriberId();
	}

	/**
	 * uid 左补0至至少9位后, 取第7位之后的部分
	 * 
	 * @param uid
	 * @return
	 */
	public static String createPicName(String uid) {
		// Null or blank uids give an empty name; others are left-padded with zeros to nine
		// characters and the part after the seventh is kept: "12345" becomes "000012345" and then
		// "45". Longer uids are not padded, so "1234567890" gives "890".
		if (!isEmpty(uid))
			while (uid.length() < 9) {
				uid = "0" + uid;
			}
		else {
			return "";
		}

		return uid.substring(7);
	}

	/**
	 * Pads the uid like createPicName, then splits it 3/2/2/rest into directories: "12345" gives
	 * 000/01/23/45 with the platform separator. A blank uid gives "".
	 */
	public static String createPicPath(String uid) {
		if (!isEmpty(uid))
			while (uid.length() < 9) {
				uid = "0" + uid;
			}
		else {
			return "";
		}

		StringBuilder segment = new StringBuilder(uid.substring(0, 3))
				.append(File.separator).append(uid.substring(3, 5))
				.append(File.separator).append(uid.substring(5, 7))
				.append(File.separator).append(uid.substring(7));

		return segment.toString();
	}

	/**
	 * 头像路径, 0: small, 1: middle, 2: big, 其他: middle
	 * 
	 * @param i
	 * @param uid
	 * @return
	 */
	public static String getPicPath(int i, String uid) {
		String picPath;
		// Index 0, 1 and 2 pick small, middle and big; any other index falls back to middle.
		// getPicPath(2, "12345") returns 000/01/23/45_avatar_big.jpg, and a blank uid leaves only
		// the suffix, e.g. _avatar_middle.jpg.
		switch (i) {
		case 0:
			picPath = createPicPath(uid) + "_avatar_small.jpg";
			break;
		case 1:
			picPath = createPicPath(uid) + "_avatar_middle.jpg";
			break;
		case 2:
			picPath = createPicPath(uid) + "_avatar_big.jpg";
			break;
		default:
			picPath = createPicPath(uid) + "_avatar_middle.jpg";
			break;
		}

		return picPath;
	}

	/**
	 * 返回 /mnt/sdcard
	 * 
	 * @return
	 */
	public static String getExternalStorageDirectory() {
		// 不要随意加路径的操作,保证这个方法的单一性.
		return android.os.Environment.getExternalStorageDirectory()
				.getPath();
	}

	/**
	 * 返回私有目录卸载程序后都会自动清理 /mnt/sdcard/Android/data
	 * 
	 * @return
	 */
	public static String getExternalAndroidDataDir() {
		// Appends Android and data to the external storage root using the platform separator.
		StringBuffer sb = new StringBuffer(getExternalStorageDirectory())
				.append(File.separator).append("Android").append(File.separator)
				.append("data");
		return sb.toString();
	}

	public static boolean isBigOrEqual(int src, int dest) {
		// True when src >= dest.
		return !isSmall(src, dest);
	}

	public static boolean isBig(int src, int dest) {
		return src > dest;
	}

	public static boolean isBigZero(int src) {
		return src > 0;
	}

	public static boolean isBigZero(String src) {
		boolean result = false;
		if (isNotEmpty(src)) {
			// parseInt does not trim, so " 5" passes isNotEmpty but throws NumberFormatException,
			// as does any non-numeric text.
			int temp = Integer.parseInt(src);
			if (temp > 0) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 查询 dest 是否在数组中
	 * 
	 * @param arr
	 * @param dest
	 * @return
	 */
	public static boolean isContain(String[] arr, String dest) {
		// Uses the String isEquals, so a null entry matches a null dest and a blank entry matches
		// a blank dest; a null array throws from the loop.
		boolean result = false;
		for (String src : arr) {
			if (ACStrUtil.isEquals(src, dest)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean isNegOne(int src) {
		// Same check as isIntDefault, since intDefault is -1.
		return isEquals(-1, src);
	}

	public static boolean isZero(int src) {
		return isEquals(src, 0);
	}

	public final static boolean isExternalStoragMounted() {
		// Compares the state string case-insensitively with MEDIA_MOUNTED, so a read-only mount
		// does not count.
		return Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED);
	}

	public static boolean isArrEmpty(List arr) {
		// A null list counts as empty.
		return isObjNull(arr) || arr.size() == 0;
	}

	public static boolean isArrNotEmpty(List arr) {
		return !isArrEmpty(arr);
	}

	public static boolean isArrEmpty(String[] strs) {
		return isObjNull(strs) || strs.length == 0;
	}

	public static boolean isArrNotEmpty(String[] strs) {
		return !isArrEmpty(strs);
	}

	public static boolean isEquals(String src, String dest) {
		// Two nulls, or two strings that are blank after trim, count as equal; one null alone does
		// not. Otherwise plain equals applies, so case and inner spacing matter.
		return (isObjNull(src) && isObjNull(dest))
				|| (isObjNotNull(src) && isObjNotNull(dest)
						&& ((src.trim().length() == 0 && dest.trim().length() == 0)
								|| (src.equals(dest))));
	}

	public static boolean isEqualsWithInt(int src, String dest) {
		// Compares numerically, so "007" equals 7; non-numeric text throws NumberFormatException
		// and blank text gives false.
		return isNotEmpty(dest) && isEquals(src, Integer.parseInt(dest));
	}

	public static boolean isNotEquals(String src, String dest) {
		return !isEquals(src, dest);
	}

	public static boolean isEquals(Object src, Object dest) {
		// Unlike the String overload, two nulls are not equal here; which overload runs depends on
		// the static types of the arguments.
		return isObjNotNull(src) && isObjNotNull(dest) && src.equals(dest);
	}

	public static boolean isNotEquals(Object src, Object dest) {
		// True whenever either argument is null, including both.
		return !isEquals(src, dest);
	}

	public static boolean isEquals(int src, int dest) {
		return src == dest;
	}

	public static boolean isEquals(String src, int dest) {
		// Compares text rather than numbers, ignoring case: "7" equals 7, but "007" and " 7" do
		// not.
		return isNotEmpty(src)
				&& src.equalsIgnoreCase(String.valueOf(dest));
	}

	public static boolean isEquals(float src, float dest) {
		// Exact comparison, so NaN never equals itself.
		return src == dest;
	}

	public final static boolean isIntDefault(int src) {
		return isEquals(intDefault, src);
	}

	public final static boolean isNotIntDefault(int src) {
		return !isIntDefault(src);
	}

	public static boolean isObjNull(Object obj) {
		return obj == null;
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param cxt
	 * @return
	 */
	public static boolean isNetworkAvailable(Context cxt) {
		ConnectivityManager connectivity = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Requires an active network that reports connected and whose state is CONNECTED; a
			// missing service or no active network gives false.
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isNotEquals(int src, int dest) {
		return !isEquals(src, dest);
	}

	public static boolean isObjNotNull(Object obj) {
		return !isObjNull(obj);
	}

	public static boolean isSmall(int src, int dest) {
		return src < dest;
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String obj2str(Object obj) {
		// null becomes "", anything else its toString().
		return isObjNotNull(obj) ? obj.toString() : "";
	}

	public static int obj2int(Object obj) {
		return ACUtil.parseInt(obj2str(obj));
	}

	/**
	 * Describes one fragment transaction; defaults are add mode, animation on and fragmentID
	 * intDefault until a constructor or setter changes them.
	 */
	public static class AddOrReplaceFragmentBuilder {
		public BaseFragment baseFragmentSrc = null;
		public FragmentManager fragmentManager = null;
		public BaseFragment baseFragmentDest = null;
		public int fragmentID = intDefault;
		public boolean hasAnimation = true;
		public boolean isAdd = true;

		/**
		 * All targets come from the caller, and the source fragment may be null here.
		 */
		public AddOrReplaceFragmentBuilder(FragmentManager fragmentManager,
				int fragmentID, BaseFragment baseFragmentSrc,
				BaseFragment baseFragmentDest) {
			this.fragmentManager = fragmentManager;
			this.fragmentID = fragmentID;
			this.baseFragmentSrc = baseFragmentSrc;
			this.baseFragmentDest = baseFragmentDest;
		}

		/**
		 * The source must be non-null, since its FragmentManager is read here.
		 */
		public AddOrReplaceFragmentBuilder(BaseFragment baseFragmentSrc,
				BaseFragment baseFragmentDest) {
			this.fragmentManager = baseFragmentSrc.getFragmentManager();
			this.baseFragmentSrc = baseFragmentSrc;
			this.baseFragmentDest = baseFragmentDest;
			// Targets R.id.fragment_container by default, in the manager that holds the source.
			this.fragmentID = R.id.fragment_container;
		}

		/**
		 * Fluent setters return this for chaining.
		 */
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
	}

	/**
	 * Adds dest into the default container over a hidden src, with a back-stack entry.
	 */
	public static void AddOrReplaceFragment(BaseFragment baseFragmentSrc,
			BaseFragment baseFragmentDest) {
		AddOrReplaceFragment(new AddOrReplaceFragmentBuilder(baseFragmentSrc,
				baseFragmentDest));
	}

	/**
	 * isAdd false replaces the container's content instead of hiding src.
	 */
	public static void AddOrReplaceFragment(BaseFragment baseFragmentSrc,
			BaseFragment baseFragmentDest, boolean isAdd) {
		AddOrReplaceFragment(new AddOrReplaceFragmentBuilder(baseFragmentSrc,
				baseFragmentDest).isAdd(isAdd));
	}

	/**
	 * replace后使用getFragments获取到的集合数不为1.如果使用add,则会将前一个隐藏,以便返回.
	 * 
	 * @param addOrReplaceFragmentBuilder
	 */
	public static void AddOrReplaceFragment(
			AddOrReplaceFragmentBuilder addOrReplaceFragmentBuilder) {
		FragmentTransaction fragmentTransaction = addOrReplaceFragmentBuilder.fragmentManager
				.beginTransaction();

		// 动画
		boolean hasAnimation = addOrReplaceFragmentBuilder.hasAnimation;

		// Add mode keeps src in the manager, only hidden, and records a back-stack entry, so
		// popping the stack removes dest and shows src again.
		if (addOrReplaceFragmentBuilder.isAdd) {
			// Hide the previous fragment
			if (isObjNotNull(addOrReplaceFragmentBuilder.baseFragmentSrc)) {
				fragmentTransaction
						.hide(addOrReplaceFragmentBuilder.baseFragmentSrc);
			}
			// Add the fragment to the container and keep it on the back stack
			fragmentTransaction.add(addOrReplaceFragmentBuilder.fragmentID,
					addOrReplaceFragmentBuilder.baseFragmentDest,
					addOrReplaceFragmentBuilder.baseFragmentDest.getClass()
							.getSimpleName());
			fragmentTransaction.addToBackStack(null);
		} else {
			// Replace mode swaps out the container's fragments and records no back-stack entry;
			// both branches tag dest with its simple class name, which findFragmentByTag can use.
			fragmentTransaction.replace(addOrReplaceFragmentBuilder.fragmentID,
					addOrReplaceFragmentBuilder.baseFragmentDest,
					addOrReplaceFragmentBuilder.baseFragmentDest.getClass()
							.getSimpleName());
		}
		// commit schedules the transaction rather than running it at once.
		fragmentTransaction.commit();
	}

	public static String int2str(int src) {
		return String.valueOf(src);
	}

	public static String trim(String str) {
		// Null or blank input gives "", else the trimmed string.
		return isEmpty(str) ? "" : str.trim();
	}

	public final static boolean valiPos(List lists, int position) {
		boolean result = true;
		// Only the upper bound is checked: position 3 with size 3 logs and returns false.
		if (position >= lists.size()) {
			result = false;
			LOG.error("点击位置position太大, 直接返回, position:" + position
					+ " lists.size():" + lists.size());
		}
		return result;
	}

	public static String getAsmackAcc(String asmackAcc) {
		// Keeps the part before the first '@': "user@host/phone" gives "user"; with no '@', or '@'
		// at the start, the whole string is returned.
		int index = asmackAcc.indexOf("@");
		return index > 0 ? asmackAcc.substring(0, index) : asmackAcc;
	}

	/**
	 * 获取账号中最后一个 / 之后的部分
	 * 
	 * @param asmackAcc
	 * @return
	 */
	public static String getAsmackPhoneType(String asmackAcc) {
		// "user@host/phone" gives "phone"; without '/' the whole string is returned, and a
		// trailing '/' gives "".
		int index = asmackAcc.lastIndexOf("/");
		return index >= 0 ? asmackAcc.substring(index + 1) : asmackAcc;
	}

	/**
	 * 加密手机号 123****4567
	 * 
	 * @param mobile
	 * @return
	 */
	public static String encMobile(String mobile) {
		String result = "";
		// Numbers of at most three characters give ""; four to seven characters keep the first
		// three and star the rest, "12345" giving "123**"; longer ones replace characters four to
		// seven with four stars, "12345678901" giving "123****8901".
		if (!ACUtil.isEmpty(mobile) && mobile.length() > 3) {
			if (mobile.length() <= 7) {
				String star = "";
				for (int i = 0; i < mobile.length() - 3; i++) {
					star += "*";
				}
				result = mobile.substring(0, 3) + star;
			} else {
				result = mobile.substring(0, 3) + "****"
						+ mobile.substring(7, mobile.length());
			}
		}
		return result;
	}

	/**
	 * 
	 * @param str
	 *            待匹配字符串
	 * @param regx
	 *            规则
	 * @return
	 */
	public static boolean isMatch(String str, String regx) {
		// Compiles regx on every call, and matches() requires the whole string to fit, not just a
		// part of it.
		Pattern p = Pattern.compile(regx);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 验证email
	 * 
	 * @param email
	 *            邮箱地址
	 * @return
	 */
	public final static boolean valiEmail(String email) {
		String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
		return isMatch(email, regex);
	}
}
