/*
 * Holds the app's shared constants: the debug flag, the blank string, intent parameter keys, delay
 * times, the default charset, activity result codes, image cache path, broadcast action names,
 * visitor account values and map and messaging service keys. Constants that are compile-time
 * String or primitive values are copied into the code that uses them, so reading them does not
 * load this class. CACHE_DIR_IMG and CHARSET_DEFAULT are computed at run time, so the first access
 * to either one runs the static block, which passes the image cache path to ACUtil.createFile.
 */
package com.ac.together.utils;

import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;

import java.io.File;
import java.nio.charset.Charset;

/**
 * <p>Function: 系统常量数据封装 </p>
 */
public final class Const
{
    /**
     * A compile-time constant, so code that tests it is fixed when that code is compiled.
     */
    public static final boolean     IS_DEBUG                  = false;

    public static final int         INT_ZERO                  = 0;
    /**
     * Empty string; getExternalLogFile returns it when external storage is not mounted.
     */
    public static final String      STR_BLANK                 = "";
    public static final String      INDEX                     = "index";

    /**
     * MIME type that matches any image type.
     */
    public static final String      IMAGE_UNSPECIFIED         = "image/*";

    public static final String      ERR_MSG                   = "";
    /**
     * Chinese text meaning "the verification code is", expected before the code inside an SMS.
     */
    public static final String      PREFIX_SMS_VALI_CODE      = "验证码是";
    /**
     * Access key passed to the Baidu map SDK.
     */
    public static final String      BAIDU_MAP_AK              = "YOUR_BAIDU_MAP_AK";

    /**
     * Charset name, also used below to build CHARSET_DEFAULT.
     */
    public static final String      UTF8                      = "UTF-8";

    /**
     * Separator for lists packed into one string, the same comma that initAutoComplete splits on.
     */
    public static final String      SPLITE                    = ",";

    /**
     * Key names for values passed between screens, e.g. the object, where the screen was opened
     * from, and a user id.
     */
    public static final String      PARAM_OBJ                 = "object";
    public static final String      PARAM_FROM                = "from";
    public static final String      PARAM_TYPE                = "type";
    public static final String      PARAM_LIST                = "list";
    public static final String      PARAM_TEXT                = "text";
    public static final String      PARAM_RESID               = "resid";
    public static final String      PARAM_UID                 = "uid";

    /** 延迟1秒 */
    public static final long        DELAY_MILLSECOND_SHORT    = 1000;
    /** 延迟2秒 */
    public static final long        DELAY_MILLSECOND_DISMISS_DIALOG = 2000;
    /** 延迟5秒 */
    public static final long        LOADING_DELAY_MILLSECOND  = 5000; // 5秒
    /** 动画播放时间 */
    public static final long        ANIMATION_MILLSECON       = 3500;                         // 3.5秒
    /** 从服务端加载数据前预热时间 */
    public static final long        DELAY_QUERY_SERVER_MILLSECOND = 100;

    /** 默认字符集 */
    public static final Charset     CHARSET_DEFAULT             = Charset.forName(UTF8);

    /** 启动从哪入口 */
    public static final String      KEY_ACTION_FROM           = "keyActionFrom";
    /** 是否自动跳转 */
    public static final String      KEY_IS_AUTO_SKIP          = "keyIsAutoSkip";
    /** 剪切照片回调 */
    public static final int         RESULT_CODE_PHOTO_CUT       = 3;
    /** 从相册选取照片回调 */
    public static final int         RESULT_CODE_PHOTO_PICKED    = 2;
    /** 使用相机拍照回调 */
    public static final int         RESULT_CODE_CAMERA          = 1;
    /** 回调未明确其他值 */
    public static final int         RESULT_FIRST_USER           = 1;
    /** 回调成功 */
    public static final int         RESULT_OK                   = -1;
    /** 回调取消 */
    public static final int         RESULT_CANCELED             = 0;

    /** 分享照片名 */
    public static final String      SHARE_IMG_NAME            = "share_img.png";

    /** 图片缓存目录 */
    public static final String      CACHE_DIR_IMG            = ACSysUtil.getAppPath() + File.separator + "img";
    
    /** 重新加载订单 */
    public static final String      ACTION_RELOAD_ORDER       = "com.ac.together.activity.reloadOrder";
    /** 刷新用户信息 */
    public static final String      ACTION_REFRESH_USER       = "com.ac.together.activity.refreshUser";
    /** 关闭当前Activity */
    public static final String      ACTION_FINISH             = "com.ac.together.activity.finish";
    
    /** 游客帐号名 */
    public static final String      VISITOR_NAME              = "游客";
    /** 游客帐号 */
    public static final String      VISITOR_ACC               = "YOUR_VISITOR_ACCOUNT";
    /** 游客密码 */
    public static final String      VISITOR_PWD               = "YOUR_VISITOR_PASSWORD";
    
    /** 云通信APP服务商 要替换成自己的*/
    public static final String      YUNTX_APP_KEY              = "YOUR_YUNTX_APP_KEY";
    /** 云通信APP服务商 */
    public static final String      YUNTX_APP_TOKEN              = "YOUR_YUNTX_APP_TOKEN";
    
    /**
     * Runs once, when the class is first initialized, and passes the image cache path to
     * ACUtil.createFile.
     */
    static
    {
        // 初始化缓存目录
        ACUtil.createFile(CACHE_DIR_IMG);
    }
}
