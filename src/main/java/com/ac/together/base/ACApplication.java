/*
 * Sets up process-wide state once when the app process starts, in a fixed order: preferences with
 * default Order, UserCache and User, log4j, toast helpers, the city database, system utilities, a
 * crash handler, the Baidu map SDK, the login URL list, the share image, the image loader and
 * finally chat login. Static fields act as globals shared by every activity and fragment, such as
 * the current activity, a single progress dialog and loose parameter slots. getInstance returns
 * the instance stored at the start of onCreate, so it is null until onCreate has run.
 */
package com.ac.together.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.ac.libs.baidu.map.BMapApi;
import com.ac.libs.db.DBHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ac.libs.log.LogUtil;
import com.ac.libs.log.UncaughtExceptionHandlerImpl;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACProgressBarDialog;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACToast2;
import com.ac.libs.utils.ACUtil;
import com.ac.together.model.City;
import com.ac.together.model.Order;
import com.ac.together.model.User;
import com.ac.together.model.UserCache;
import com.ac.together.utils.ActUtil;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.UserUtil;
import com.baidu.mapapi.SDKInitializer;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 全局
 * 
 */
public class ACApplication extends Application {
	private static Logger LOG = Logger.getLogger(ACApplication.class);

	// ----------------常用对象-------------------
	private static final String PREFERENCES_NAME = ACApplication.class.getSimpleName();// 缓存的文件名
	/**
	 * Assigned as the first step of onCreate; getInstance and the adapters' context fallback read
	 * it.
	 */
	private static ACApplication cxt = null;// 程序context对象
	/**
	 * Updated by BaseFragmentActivity.onResume, so it holds the most recently resumed activity of
	 * that type.
	 */
	public static Context cxtNow = null;// 目前用户所在的activity

	public static boolean isRefresh = false;// 是否需要刷新
	public static boolean isAutoSkip = false;// 是否已经自动跳转

	/**
	 * A single shared dialog: showProgressBar dismisses any previous one before building a new
	 * one, so only one is tracked at a time.
	 */
	private static ACProgressBarDialog acProgressBarDialog = null;// 进度条
	public static Object paramObj = null;// 全局参数对象
	public static String paramStrOne = "";// 全局字符串
	public static List paramList = new ArrayList();// list

	/**
	 * Filled once by iniUrlForLogin during onCreate; nothing else in this class adds to it.
	 */
	public static List<String> urlForLogin = new ArrayList();// 登录用url

	public static int sysVolumn = 0;// 系统铃声
	public static ImageView infoBadgeIV = null;
	private BMapApi bMapApi = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the Application,
	 * which is the main thread, so badge visibility changes run there.
	 */
	private InfoBadgeHandler infoBadgeHandler = new InfoBadgeHandler();

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come first because initPreferences passes getInstance() to ACPref, which would
		// otherwise get null.
		cxt = this;

		// 初始化相关preferences
		initPreferences();
		LogUtil.initLog4j(ActUtil.getExternalLogFile(), getPackageName());
		// 初始化相关工具类
		ACToast.initInstance(this);
		ACToast2.initInstance(this);
		iniDB();
		ACSysUtil.init(this);
		ACUtil.init(this);

		// 初始化错误处理机制
		initErrorHandler();

		// 初始化百度MAP
		iniBaidu();

		// 初始化urlForLogin
		iniUrlForLogin();
		iniShareImg();

		initImageLoader();

		// 初始化容联
		iniChat();
	}

	@Override
	public void onTerminate() {
		DBHelper.getInstance().onDestroy();

		bMapApi.onDestroy();

		super.onTerminate();
	}

	public static ACApplication getInstance() {
		return ACApplication.cxt;
	}

	/**
	 * 初始化相关preferences
	 */
	public void initPreferences() {
		// The preferences file is named after this class's simple name and opened in private mode.
		ACPref.initAcComplexPreferences(getInstance(), PREFERENCES_NAME, Context.MODE_PRIVATE, DateUtils.DAY_IN_MILLIS);
		Order order = ACPref.getInstance().getObject(Order.class);
		// Seeds an empty Order when none is stored, so later readers find one after the first
		// start; User below follows the same pattern.
		if (ACUtil.isNull(order)) {
			ACPref.getInstance().putObject(new Order());
		}

		// UserCache is kept through its own query/save calls rather than through ACPref.
		UserCache userCache = (UserCache) new UserCache().query();
		if (ACUtil.isNull(userCache)) {
			new UserCache().save();
		}

		User user = ACPref.getInstance().getObject(User.class);
		if (ACUtil.isNull(user)) {
			ACPref.getInstance().putObject(new User());
		}
	}

	/**
	 * 初始化DB
	 */
	public void iniDB() {
		// DBHelper.ini must run before any getInstance call below.
		DBHelper.ini(cxt);
		try {
			// Only when the city table is empty: copy the bundled city database asset, read every
			// city sorted by pinyin, close and reopen the helper, clear the table and insert the
			// cities again in pinyin order.
			if (ACUtil.isEmpty(DBHelper.getInstance().getCityDao().queryForAll())) {
				DBHelper.getInstance().copyDataBase(cxt, "db_cities.db");
				List<City> list = DBHelper.getInstance().getCityDao().queryBuilder().orderBy("pinyin", true).query();
				DBHelper.getInstance().onDestroy();
				DBHelper.ini(cxt);
				// 删除所有记录
				DBHelper.getInstance().clearTable(City.class);
				for (City r : list) {
					DBHelper.getInstance().getCityDao().create(r);
				}
			}
		} catch (SQLException e) {
			// A SQL failure is only logged; startup continues with whatever the city table holds.
			LOG.error("", e);
		}
	}

	/**
	 * 初始化百度MAP
	 */
	public void iniBaidu() {
		// The SDK is initialized before BMapApi is constructed with this context.
		SDKInitializer.initialize(this);
		bMapApi = new BMapApi(this);
	}

	/**
	 * 初始化urlForLogin
	 */
	private void iniUrlForLogin() {
		urlForLogin.add(ConstUrl.API_QUERY_VALI_CODE_FOR_REG);
		urlForLogin.add(ConstUrl.API_QUERY_VALI_CODE_FOR_FORGET_PWD);
		urlForLogin.add(ConstUrl.API_VALI_MOBILE_CODE);
		urlForLogin.add(ConstUrl.API_REG);
		urlForLogin.add(ConstUrl.API_UPD_PWD);
		urlForLogin.add(ConstUrl.API_CREATE_ORDER);
		urlForLogin.add(ConstUrl.API_TAKE_ORDER);
		urlForLogin.add(ConstUrl.API_CANCEL_ORDER);
		urlForLogin.add(ConstUrl.API_AGREE_TAKE_ORDER);
		urlForLogin.add(ConstUrl.API_REJECT_TAKE_ORDER);
		urlForLogin.add(ConstUrl.API_FINISH_ORDER);
		urlForLogin.add(ConstUrl.API_LOGOUT);
		urlForLogin.add(ConstUrl.API_UPLOAD_IMG);
		urlForLogin.add(ConstUrl.API_UPD_USER);
	}

	/**
	 * 分享图片初始化
	 */
	private void iniShareImg() {
		// The share image is copied from assets into the app image folder only when no file exists
		// there yet.
		String pathImg = ACSysUtil.getAppImgPath() + File.separator + Const.SHARE_IMG_NAME;
		File file = new File(pathImg);
		if (!file.exists()) {
			InputStream myInput;
			try {
				file.createNewFile();
				myInput = cxt.getAssets().open(Const.SHARE_IMG_NAME);
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				// Copies in 512-byte chunks; read returns -1 at end of stream, which ends the
				// loop.
				byte[] buffer = new byte[512];
				int length = myInput.read(buffer);
				while (length > 0) {
					fileOutputStream.write(buffer, 0, length);
					length = myInput.read(buffer);
				}
				fileOutputStream.close();
				myInput.close();
			} catch (IOException e) {
				LOG.error(e);
				// 不保留不完整的图片,下次启动重新复制
				file.delete();
			}
		}
	}

	/**
	 * 初始化错误处理机制
	 */
	private void initErrorHandler() {
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerImpl());
	}

	// //////////////////////////////////////UI//////////////////////////////////////
	/**
	 * 显示进度条
	 * 
	 * @param cxt
	 */
	public static final void showProgressBar(Context cxt) {
		// Any exception from building or showing the dialog is logged and swallowed, so callers
		// never see it.
		try {
			dismissProgressBar();
			acProgressBarDialog = ACProgressBarDialog.buildDialog(new ACProgressBarDialog.ACProgressBarDialogBuilder(cxt));
			acProgressBarDialog.show();
		} catch (Exception e) {
			LOG.error("", e);
		}
	}

	public static final void dismissProgressBar() {
		// The reference is kept after dismissing; the next showProgressBar replaces it.
		if (ACUtil.isNotNull(acProgressBarDialog) && acProgressBarDialog.isShowing()) {
			acProgressBarDialog.dismiss();
		}
	}

	/**
	 * 处理infoBadgeIV
	 */
	public void dealInfoBadgeIV(int visible) {
		// msg.what carries a View visibility constant that the handler passes straight to
		// setVisibility; nothing is sent when no badge view is registered.
		if (ACUtil.isNotNull(infoBadgeIV)) {
			Message msg = new Message();
			msg.what = visible;
			infoBadgeHandler.sendMessage(msg);
		}
	}

	public static final void dealInfoBadgeIV() {
		ACUtil.isNotNull(infoBadgeIV);
	}

	class InfoBadgeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Reads infoBadgeIV when the message is handled, on the main thread.
			infoBadgeIV.setVisibility(msg.what);
		}

	}

	// **************************chat***************************
	/**
	 * 初始化容联
	 */
	public void iniChat() {
		// The chat context is set before the contact id reset and login that rely on it.
		CCPAppManager.setContext(cxt);
		setChattingContactId();
		UserUtil.loginChat(cxt);
		FileAccessor.initFileAccess(); // 初始化文件存储根目录
	}

	private void setChattingContactId() {
		try {
			// Stores an empty chatting contact id on every start; the InvalidClassException is
			// only printed.
			ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

	private void initImageLoader() {
		// Images are cached on disk under the "ECSDK_Demo/image" folder of the app's own cache
		// directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "ECSDK_Demo/image");
		// Ten loader threads at below-normal priority, a weak-reference memory cache keeping one
		// size per image, LIFO order so the newest requests load first, MD5 file names, and memory
		// plus disk caching by default.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory()
				.threadPoolSize(10).threadPriority(Thread.NORM_PRIORITY - 2).memoryCache(new WeakMemoryCache()).memoryCacheSize(10000)
				.diskCacheSize(10000).diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator()))
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build()).build();
		ImageLoader.getInstance().init(config);
	}
}
