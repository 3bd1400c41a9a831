/*
 * Static helpers that reach the Android context through ACApplication.getInstance(), so the
 * application object must exist before any of them is called. They collect version and device
 * fields into a map, draw text onto a drawable resource, read trimmed EditText text, and build
 * external storage paths for the app and its logs. They also look up resources by id or drawable
 * name, read and write strings in the default shared preferences, and fill an AutoCompleteTextView
 * from a comma-separated list. The last group checks network state and whether a service runs in
 * the app's ":remote" process. The path helpers build on each other: the app directory feeds the
 * log directory, which feeds each log file name.
 */
package com.ac.together.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.ac.libs.utils.ACBitmapUtil;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.base.ACApplication;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>
 * Function:工具
 * </p>
 */
public class ActUtil
{
    public static final String KEY_COM_NAMES = "comNames";

    /**
     * Log4j logger for this class; the drawable-name lookups log missing names through it and
     * isServiceRun logs a service it finds running.
     */
    private static Logger LOG = Logger.getLogger(ActUtil.class);

    /**
     * <p>Function: 获取手机信息(包括版本 硬件信息) </p>
     * @param info 用于保存信息名称和对应值
     */
    public static void collectDeviceInfo(Map<String, String> info) {
        // A NameNotFoundException is only printed, so the map then has no versionName or
        // versionCode entries, but the Build fields below are still collected.
        try {
            PackageManager pm = ACApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ACApplication.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // The manifest may leave versionName unset, so a null is stored as the literal
                // text "null" instead of a null map value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                // The int version code becomes its decimal text, e.g. 12 becomes "12".
                String versionCode = pi.versionCode + "";
                info.put("versionName", versionName);
                info.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        // Goes through every field declared on Build, private ones included, and uses the field
        // name as the key, e.g. "MODEL"; a key already in the map is overwritten.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // The fields read here are static, so Field.get ignores the "" argument;
                // setAccessible makes the private ones readable.
                info.put(field.getName(), field.get("").toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>Function: 在图片中心写入字符 </p>
     * @param numID 图片资源ID
     * @param num 要写入图片的字符内容
     * @param textSizeDP 字符大小
     * @param marginTopDP 字符离设定的图片中心点偏移大小
     * @param color 字符颜色，默认值时为白色
     * @return
     */
    public static Drawable drawInfo(int numID, String num, int textSizeDP, int marginTopDP, int color) {
        Resources res = ACApplication.getInstance().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, numID);
        // decodeResource gives an immutable bitmap, and a Canvas can only draw into a mutable one,
        // so the text is drawn on an ARGB_8888 mutable copy.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // The draw filter turns on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The text size in pixels is the integer density times textSizeDP, e.g. density 2 and
        // textSizeDP 12 give 24 px.
        paint.setTextSize(ACSysUtil.getDensityInt() * textSizeDP);
        paint.setTextAlign(Paint.Align.CENTER);
        // When ACUtil.isDefaultInt reports the colour as its default value the text is white;
        // otherwise the given ARGB value is used as is.
        if (ACUtil.isDefaultInt(color))
            paint.setColor(Color.WHITE);
        else
            paint.setColor(color);
        // With CENTER alignment x is the horizontal middle of the text, but y is its baseline, so
        // the glyphs sit above the centre line. For a 100x60 bitmap, density 1 and marginTopDP 5
        // the baseline is at (50, 35). marginTopDP scales by the density value, like the text size.
        canvas.drawText(num, bitmap.getWidth() / 2, bitmap.getHeight() / 2 + ACSysUtil.getDensityInt() * marginTopDP, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Wraps the drawn copy, not the decoded original, with the app's Resources so the drawable
        // takes the screen density into account.
        return new BitmapDrawable(ACApplication.getInstance().getResources(), bitmap);
    }

    /**
     * <p>Function: 获取文本输入框中的字符串 </p>
     * @param editText
     * @return
     */
    public static String getEditTextValue(EditText editText) {
        // The text is passed through ObjUtil.trim before it is returned; a null editText throws
        // NullPointerException.
        return ObjUtil.trim(editText.getText().toString());
    }

    /**
     * <p>Function: 获取文本输入框中的字符串 </p>
     * @param act
     * @param resID
     * @return
     */
    public static String getEditTextValue(Activity act, int resID) {
        // The id is looked up in the activity's current content view; an id that is not found
        // gives null and then a NullPointerException, and a view that is not an EditText gives a
        // ClassCastException.
        EditText editText = (EditText) act.findViewById(resID);
        return ObjUtil.trim(editText.getText().toString());
    }

    /**
     * <p>Function: 返回软件缓存目录：手机/Android/data/packge </p>
     * @return
     */
    public static String getExternalAppDir() {
        // Joins the external Android data directory and the package name, e.g.
        // ".../Android/data/<package>"; the other external path helpers build on this.
        return new StringBuffer(ObjUtil.getExternalAndroidDataDir()).append(File.separator).append(ACApplication.getInstance().getPackageName()).toString();
    }

    /**
     * <p>Function: 返回日志目录:手机/Android/data/packge/log </p>
     * @return
     */
    public static String getExternalLogDir() {
        // Adds a "log" subdirectory under the app directory built above.
        return new StringBuffer(getExternalAppDir()).append(File.separator).append("log").toString();
    }

    /**
     * <p>Function: 返回日志详细日志目录:手机/Android/data/packge/log/log.log </p>
     * @return
     */
    public static String getExternalLogFile() {
        // Only this path checks that external storage is mounted; when it is not, Const.STR_BLANK
        // is returned, so callers must handle an empty path.
        if (ObjUtil.isExternalStoragMounted())
            return new StringBuffer(getExternalLogDir()).append(File.separator).append("log.log").toString();
        else
            return Const.STR_BLANK;
    }

    /**
     * <p>Function: 返回错误日志目录:手机/Android/data/packge/log/err.log </p>
     * @return
     */
    public static String getExternalLogErrFile() {
        // Builds the err.log path without checking whether external storage is mounted.
        return new StringBuffer(getExternalLogDir()).append(File.separator).append("err.log").toString();
    }

    /**
     * <p>Function: 返回debug日志目录:手机/Android/data/packge/log/debug.log </p>
     * @return
     */
    public static String getExternalLogDebugFile() {
        // Builds the debug.log path without checking whether external storage is mounted.
        return new StringBuffer(getExternalLogDir()).append(File.separator).append("debug.log").toString();
    }

    /**
     * 根据drawable名获取drawable图片
     */
    public static Bitmap getFromDrawableAsBitmap(String resName) {
        // Finds the drawable by name in the app's own package and decodes it. A null result means
        // the name is unknown, decoding ran out of memory, or another exception occurred.
        try {
            Bitmap bitmap;
            PackageManager pManager = ACApplication.getInstance().getPackageManager();
            String packageName = ACApplication.getInstance().getPackageName(); // 获取packageName
            Resources resources = pManager.getResourcesForApplication(packageName); // 获取到resources
            int resourceId = resources.getIdentifier(resName, "drawable", packageName); // 通过名字获取图片id
            // getIdentifier returns 0 when no drawable has this name, so 0 is the not-found case.
            if (resourceId != 0) {
                // Decodes through the application's Resources; the id came from the same package,
                // so it refers to the same drawable.
                bitmap = BitmapFactory.decodeResource(ACApplication.getInstance().getResources(), resourceId);
            } else {
                LOG.error(String.format("配置的图片ResourceId=%s不存在", resName));
                return null;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据drawable名获取drawable图片
     */
    public static InputStream getFromDrawableAsStream(String resName) {
        // Uses the same name lookup as getFromDrawableAsBitmap, then turns the decoded bitmap into
        // a stream with ACBitmapUtil.Bitmap2InputStream. Only Exception is caught here, so an
        // OutOfMemoryError while decoding is not turned into a null result, unlike the bitmap
        // version.
        try {
            InputStream input;
            PackageManager pManager = ACApplication.getInstance().getPackageManager();
            String packageName = ACApplication.getInstance().getPackageName(); // 获取packageName
            Resources resources = pManager.getResourcesForApplication(packageName); // 获取到resources
            int resourceId = resources.getIdentifier(resName, "drawable", packageName); // 通过名字获取图片id
            if (resourceId != 0) {
                input = ACBitmapUtil.Bitmap2InputStream(BitmapFactory.decodeResource(resources, resourceId));
            } else {
                LOG.error(String.format("配置的图片ResourceId=%s不存在", resName));
                return null;
            }
            return input;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>Function: 根据条目ID取字符串 </p>
     * @param resID
     * @return
     */
    public static String getResStr(int resID) {
        // Resources.getString throws Resources.NotFoundException when the id does not exist.
        return ACApplication.getInstance().getResources().getString(resID);
    }

    /**
     * <p>Function: 根据条目ID取像素 </p>
     * @param resID
     * @return
     */
    public static int getResDimension(int resID) {
        // getDimensionPixelOffset converts the dimension to pixels and truncates it to an int,
        // e.g. 10.6 px becomes 10.
        return ACApplication.getInstance().getResources().getDimensionPixelOffset(resID);
    }

    /**
     * <p>Function: 根据条目ID取字体颜色 </p>
     * @param resID
     * @return
     */
    public static int getColorRGBByResID(int resID) {
        return ACApplication.getInstance().getResources().getColor(resID);
    }

    /**
     * <p>Function: 根据条目ID取字图片资源 </p>
     * @param resID
     * @return
     */
    public static Drawable getDrawable(int resID) {
        return ACApplication.getInstance().getResources().getDrawable(resID);
    }

    /**
     * <p>Function: 取得默认SHARE的字符串 </p>
     * @param key
     * @return
     */
    public String getSharedStr(String key) {
        // Instance overload that passes null as the default, so a missing key gives null.
        return getSharedStr(key, null);
    }

    /**
     * <p>Function: 取得默认SHARE的字符串 </p>
     * @param key
     * @param defaultStr
     * @return
     */
    public static String getSharedStr(String key, String defaultStr) {
        // Reads from the app's default shared preferences, the same store that setSharedStr writes
        // to.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ACApplication.getInstance());
        return sp.getString(key, defaultStr);
    }

    /**
     * <p>Function: 设置默认SHARE的值 </p>
     * @param key
     * @param value
     */
    public static void setSharedStr(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ACApplication.getInstance());
        // commit writes to storage synchronously and blocks the calling thread until it finishes;
        // its boolean result is not checked.
        sp.edit().putString(key, value).commit();
    }

    /**
     * <p>Function: 初始化圈子名的智能提示 </p>
     * @param comNames 以逗号分隔的圈子名
     * @param auto
     */
    public static void initAutoComplete(String comNames, AutoCompleteTextView auto) {
        // 建立ArrayAdapter对象
        ArrayAdapter<String> adapter = null;
        // Splits on commas, e.g. "a,b,c" gives three suggestions; String.split drops trailing
        // empty pieces but keeps inner ones, so "a,,b" also gives an empty suggestion. Empty input
        // gives an empty adapter.
        if (ObjUtil.isStrNotEmpty(comNames))
            adapter = new ArrayAdapter<String>(ACApplication.getInstance(), android.R.layout.simple_dropdown_item_1line, comNames.split(","));
        else
            adapter = new ArrayAdapter<String>(ACApplication.getInstance(), android.R.layout.simple_dropdown_item_1line, new String[0]);

        // 设置adapter给AutoTextView.
        auto.setAdapter(adapter);
        // 设置显示下拉的高度350
        auto.setDropDownHeight(350);
        // A threshold of 1 shows matching suggestions after the first typed character.
        auto.setThreshold(1);
        // 设置输入字符的提示语
        auto.setCompletionHint("最近的50条记录");

        // Opens the drop-down as soon as the view gains focus, even with no text typed; this
        // replaces any focus listener already set on the view.
        auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // v is the view this listener was attached to, which is the AutoCompleteTextView
                // passed in.
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });
    }

    /** 
     * <p>Title: 判断网络是否可用</p> 
     * @return 
     */

    public static boolean isNetworkAvailable() {
        // Returns true only when an active network exists and is both available and connected; a
        // missing ConnectivityManager gives false.
        ConnectivityManager connectMgr = (ConnectivityManager) ACApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return false;
        } else {
            // 当前活动网络信息
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            return (info != null && info.isAvailable() && info.isConnected());
        }
    }

    /** 
     * <p>Title: 判断wifi网络是否可用</p> 
     * @return 
     */

    public static boolean isNetworkWifiAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) ACApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return false;
        } else {
            // Looks up the Wi-Fi network directly, so the result can be true even when another
            // network is the active one.
            NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return (info != null && info.isAvailable() && info.isConnected());
        }
    }

    /** 
     * <p>Title: 判断手机网络是否可用</p> 
     * @return 
     */

    public static boolean isNetworkMobileAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) ACApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return false;
        } else {
            // Looks up the mobile network directly, so the result can be true even when Wi-Fi is
            // the active network.
            NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return (info != null && info.isAvailable() && info.isConnected());
        }
    }

    /** 
     * <p>Title: 判断当前服务是否在运行</p> 
     * @param className 格式：xxx.XXxxxService
     * @return 
     */

    public static boolean isServiceRun(String className) {
        ActivityManager am = (ActivityManager) ACApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services returned by the system are checked.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            // A service counts only when it runs in this app's ":remote" process and its class
            // name, as returned by ComponentName.getClassName, equals className exactly.
            if (runningServiceInfo.process.equals(ACApplication.getInstance().getPackageName() + ":remote")) {
                if (runningServiceInfo.service.getClassName().equals(className)) {
                    LOG.info("service " + className + " is running");
                    return true;
                }
            }
        }

        return false;
    }

}
