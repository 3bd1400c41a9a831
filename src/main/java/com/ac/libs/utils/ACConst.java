/*
 * Shared constants: text placeholders, the dialog dismiss delay, image request and result codes,
 * cache directory paths and the SMS inbox URI. The static block passes both cache paths to
 * ACUtil.createFile when the class is first initialized.
 */
package com.ac.libs.utils;

import android.net.Uri;

import java.io.File;

public class ACConst
{
    // General Setting
    public final static String UTF8 = "UTF-8";

    // common placeholder
    public final static String STR_BLANK = "";
    public final static String SPLITE = ",";
    public final static String INDEX = "index";
    public final static int INT_ZERO = 0;

    // Dialog
    /**
     * Dialog show message will disappears after this interval
     * unit(milli-second)
     */
    public final static long DELAY_MILLSECOND_DISMISS_DIALOG = 5 * 1000;

    // Image Capture
    public final static String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Same values as Android's Activity result codes: canceled 0, OK -1, first user 1.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    public static final int RESULT_FIRST_USER = 1;
    public final static int RESULT_CODE_CAMERA = 1;
    public final static int RESULT_CODE_PHOTO_PICKED = 2;
    public final static int RESULT_CODE_PHOTO_CUT = 3;

    // File Path
    public final static String CACHE_DIR_APK = ACSysUtil.getAppPath() + File.separator + "apk";
    public final static String CACHE_DIR_IMG = ACSysUtil.getAppPath() + File.separator + "img";
    public final static Uri SMS_INBOX = Uri.parse("content://sms/");
    
    static {
        ACUtil.createFile(ACConst.CACHE_DIR_APK);
        ACUtil.createFile(ACConst.CACHE_DIR_IMG);
    }
}
