package com.ac.libs.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 日期操作类
 * @package com.ac.libs.utils
 */
@SuppressLint("SimpleDateFormat")
public class ACDateUtil {
    /**
     * Used both as the log tag and as the log message in every Log.e call below, so logged
     * failures carry only the class name and the exception.
     */
    public static final String TAG = ACDateUtil.class.getSimpleName();
    // 刚刚：一分钟内
    public static final String JUST_NOW = "刚刚";
    // 过了几分钟
    public static final String ONE_MINUTE_AGO = "分钟前";
    // 过了几小时
    public static final String ONE_HOUR_AGO = "小时前";
    // 过了几天
    public static final String ONE_DAY_AGO = "天前";
    // 过了几个月
    public static final String ONE_MONTH_AGO = "月前";
    // 过了几年
    public static final String ONE_YEAR_AGO = "年前";
    
    /**
     * YYYYMMDDHHMMSS is the 14-character layout that getLgtm, getDateFormat, getTimeSpan and
     * getDateFormat2 build their own formatters from.
     */
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String YYYYMMDD2 = "yyyy-MM-dd";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    
    /**
     *  时间转数字(毫秒值)转化如下
     *  1 second = 1000 milli second
     *  1 minute = 60 * 1000 milli second
     *  1 hour = 60 * 60 * 1000 milli second
     *  1 day = 24 * 60 * 60 * 1000 milli second
     */
    public static final long ONE_MINUTE = 60 * 1000;
    /**
     * Each product is computed in int arithmetic before widening to long; the largest, 604800 *
     * 1000 = 604,800,000, is still below the int maximum of 2,147,483,647.
     */
    public static final long ONE_HOUR = 3600 * 1000;
    public static final long ONE_DAY = 86400 * 1000;
    public static final long ONE_WEEK = 604800 * 1000;
    
    /**
     * Pattern strings for callers to pass to parse or format.
     */
    public static final String MMDDYYYY = "MM-dd-yyyy";
    public static final String YYYYMMDD_CN = "yyyy年MM月dd日";
    public static final String YYYYMMDDHHMMSS2 = "yyyy-MM-dd HH:mm:ss";
    public static final String MMDDHHMM = "MM-dd HH:mm";
    public static final String MMDDHHMMSS = "MM-dd HH:mm:ss";
    
    //1) 单位时间日期格式：时分(秒)
    public static final SimpleDateFormat formatHHmmss = new SimpleDateFormat("HHmmss");
    public static final SimpleDateFormat formatHHmm = new SimpleDateFormat("HHmm");
    //2) 基础日期格式：年月日
    public static final SimpleDateFormat form8 = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat form10 = new SimpleDateFormat("yyyy-MM-dd");
    //3) 日期格式：年月日时分秒
    public static final SimpleDateFormat form20Fresh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //4) 组合日期格式：年月日时分秒
    public static final SimpleDateFormat form14 = new SimpleDateFormat("yyyyMMddHHmmss");
    //5) 带分隔符的年月日时分秒，以及带毫秒的格式
    public static final SimpleDateFormat form19Strike = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public static final SimpleDateFormat form17 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	
	
	/** 获取 SimpleDateFormat
	 * @param dateFormat {@link ACDateUtil}.Constants
	 * @return {@link SimpleDateFormat}
	 */
	public static SimpleDateFormat getSimpleDateFormat(String dateFormat) {
		// Returns a new formatter on every call, so the caller owns it and shares no state with
		// the static instances.
		return new SimpleDateFormat(dateFormat);
	}
	
    /**
     * 解析(解析失败时返回当前时间)
     * @param format              Date: yyyyMMddHHmmss
     *                            Date: yyyy-MM-dd
     *                            Date: yyyy-MM-dd HH:mm:ss;
     *                            Date: yyyy年MM月dd日;
     * @return {@link Date}
     */
    public static final Date parse(String timeStr, String format) {
        // A fresh formatter per call means no locking is needed. Only a ParseException is caught,
        // and it yields the current time, so a bad string such as "abc" with "yyyyMMdd" cannot be
        // told apart from "now". A null string is not caught.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            Log.e(TAG, TAG, e);
            date = new Date();
        }
        return date;
    }
    
    /**
     * Same fallback as parse: date starts as the current time and is overwritten only when parsing
     * succeeds, so on failure the Calendar holds now.
     */
    public static final Calendar parseForCalendar(String timeStr, String format) {
    	Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
        	 Log.e(TAG, TAG, e);
         }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
    
    /**
     * Converts a string from one layout to another. An unparsable input formats the current time
     * rather than failing.
     */
    public static final String parseFormat(String time, String fmtSrc, String fmtDest) {
        Date date = parse(time, fmtSrc);
        return format(date, fmtDest);
    }
    
    /**
     * Epoch milliseconds of the parsed string; a parse failure returns the current time in
     * milliseconds.
     */
    public static final long parseLong(String time, String fmtDate) {
        return parse(time, fmtDate).getTime();
    }
    //********************************************************************************************//

    /**
     * 格式化毫秒时间
     * @param timestampMillis (unit:MILLI)
     * @param formatParam SimpleDateFormat 格式
     * @return
     * @see #format(Date, String)
     * @see #parse(String, String)
     */
    public static final String format(long timestampMillis, String formatParam) {
        // Formats in the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat(formatParam);
        return format.format(new Date(timestampMillis));
    }
    
    /**
     * 格式化日期
     * @param date
     * @param format SimpleDateFormat 格式
     * @return
     * @see #format(long, String)
     * @see #parse(String, String)
     */
    public static final String format(Date date, String format) {
        // A fresh formatter per call, so this is callable from any thread.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    
    /**
     * 格式化时间
     * @param timestampStr 毫秒数字符串
     * @param formatParam
     * @return
     * @see #format(long, String)
     */
    public static final String format(String timestampStr, String formatParam) {
        // Long.parseLong throws NumberFormatException for a non-numeric or null string, and
        // nothing here catches it.
        return format(Long.parseLong(timestampStr), formatParam);
    }
    
    /**
     * 格式化时间
     * @param time 时间字符串
     * @param fmtSrc 源格式
     * @param fmtDest 目标格式
     * @return
     */
    public static final String format(String time, String fmtSrc, String fmtDest) {
        // Same behavior as parseFormat.
        Date date = parse(time, fmtSrc);
        return format(date, fmtDest);
    }

    /**
     * @Description 取时间的 ddHHmmss 部分
     * @param lgtmOfSrc
     * @return 传入字符串长于14时取第6~14位，否则取当前时间(yyyyMMddHHmmss)的第6位之后
     */
    public static String getLgtm(String lgtmOfSrc) {
    	String forHHmm = "";
    	// Only strings of 15 or more characters take this branch. For a 17-character
    	// "yyyyMMddHHmmssSSS" value, indices 6 to 13 are ddHHmmss. An exactly 14-character string
    	// falls through to the current time.
    	if (lgtmOfSrc != null && lgtmOfSrc.length() > 14) {
    		forHHmm = lgtmOfSrc.substring(6, 14);
    	} else {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(YYYYMMDDHHMMSS);
    		// The 14-character timestamp minus its first 6 characters (yyyyMM) leaves the
    		// 8-character ddHHmmss.
    		forHHmm = sDateFormat.format(new Date()).substring(6);
    	}
		 return forHHmm;
    }
    /**
     * @Description 标准化时间：yyyyMMddHHmmss 转为 yyyy-MM-dd HH:mm
     * @param yyyyMMddHHmmss
     * @return
     */
    public static String form20(String yyyyMMddHHmmss) {
        // Slices fixed positions: 0-4 year, 4-6 month, 6-8 day, 8-10 hour, 10-12 minute. Seconds
        // are dropped. Input shorter than 12 characters throws StringIndexOutOfBoundsException.
        return yyyyMMddHHmmss.substring(0, 4) 
				+ "-" 
				+ yyyyMMddHHmmss.substring(4, 6) 
				+ "-"
				+ yyyyMMddHHmmss.substring(6, 8) 
				+ " "
				+ yyyyMMddHHmmss.substring(8, 10) 
				+ ":"
				+ yyyyMMddHHmmss.substring(10, 12);
    }
    /**
     * Each wrapper uses the static formatter of the same name; synchronized on the class keeps two
     * threads from formatting with one instance at once.
     */
    public static synchronized String form20Fresh(Date date) {
        return form20Fresh.format(date);
    }
    public static synchronized String form19Strike(Date date){
        return form19Strike.format(date);
    }
    public static synchronized String form14(Date date) {
        return form14.format(date);
    }
    public static synchronized String formatHHmmss(Date date) {
        return formatHHmmss.format(date);
    }
    public static synchronized String formatHHmm(Date date) {
        return formatHHmm.format(date);
    }
    public static synchronized String form17(Date date){
        return form17.format(date);
    }
    public static synchronized String form10(Date date) {
        return form10.format(date);
    }
    /*------------------------------------------------------------------------------------- */
    /**
     * @param pastTime 过去的时间(毫秒)
     * @param maxInterval 最大的间隔(毫秒)
     * @return true 间隔大于最大间隔
     */
	public static boolean isBigInterval(long pastTime, long maxInterval) {
		// Strictly greater than. A pastTime in the future makes the difference negative and
		// returns false.
		return System.currentTimeMillis() - pastTime > maxInterval;
	}

    /*------------------------------------------------------------------------------------- */
    public static String dateYYYYMMDD(String str) {
		String result = "";
        try {
            // Removes every hyphen, e.g. "yyyy-MM-dd" values become yyyyMMdd. A null argument
            // throws inside the try, is logged, and "" is returned.
            result = str.replace("-", "");
        } catch (Exception e) {
        	 Log.e(TAG, TAG, e);
        }
        return result;
    }
    
    public static String getMillisStr(String time, String format) {
    	return String.valueOf(getMillis(time, format));
    }
    /**
     * @param time 时间字符串
     * @param format 时间格式
     * @return 毫秒数
     * @see #parse(String, String)
     */
    public static long getMillis(String time, String format) {
    	// Inherits parse's fallback: an unparsable time returns the current milliseconds.
    	Date date = ACDateUtil.parse(time, format);
    	return date.getTime();//时间转数字
    }
    
    public static String getSecsStr(String time, String format) {
    	return String.valueOf(getSecs(time, format));
    }
    /** 
     * @param time
     * @param format
     * @return 秒数
     */
    public static long getSecs(String time, String format) {
    	Date date = ACDateUtil.parse(time, format);
    	// Integer division truncates; 1,999 ms gives 1 second.
    	return date.getTime()/1000;//时间转数字
    }
    
    /**
     * 得到几分钟时间 
     * dateFormat定义格式，返回字符型的分钟
     */
    public static String getDateFormat(String date) {
        String message = "";
        if (!ACUtil.isEmpty(date)) {
            long time = 0;
            SimpleDateFormat sDateFormat = new SimpleDateFormat(YYYYMMDDHHMMSS);
            String nowdate = sDateFormat.format(new Date());
            // getTimeSpan returns an absolute number of seconds, so past and future times are
            // treated alike, and a parse failure gives 0, which prints as "0分钟以前". Dividing by 60
            // gives whole minutes.
            time = getTimeSpan(date, nowdate) / 60;
            if (time >= 0 && time < 60) {
                message = time + "分钟以前";
            } else if (time / 60 < 24 && time / 60 >=1) {
                long minute = time % 60;
                if (minute > 0) {
                    message = time / 60 + "小时" + minute + "分钟以前";
                }
                else {
                    message = time / 60 + "小时以前";
                }
            } else {
                // A day or more apart shows the reformatted timestamp instead. form20 needs at
                // least 12 characters.
                message = form20(date);
            }
        }
        return message;
    }

    /**
     * 计算两个时间(yyyyMMddHHmmss)的时间差值
     *
     * @param strFrom
     *            要比较的时间1
     * @param strTo
     *            要比较的时间2
     * @return 相差的秒数，解析失败时为0
     */
    public static long getTimeSpan(String strFrom, String strTo) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDDHHMMSS);
        long secs = 0;
        try {
            Date dateFrom = sdf.parse(strFrom);
            Date dateTo = sdf.parse(strTo);
            // The absolute difference means argument order does not matter. Division truncates to
            // whole seconds. A parse failure on either string leaves 0.
            secs = Math.abs(dateTo.getTime() - dateFrom.getTime()) / 1000;
        } catch (ParseException e) {
        	// do nothing;
        }
        return secs;
    }

    /**
     * 计算两个时间(HH:mm)的时间差值
     *
     * @param strFrom
     *            要比较的时间1
     * @param strTo
     *            要比较的时间2
     * @return 相差的分钟数，解析失败时为0
     */
    public static long getMinuteSpan(String strFrom, String strTo) {
        // "HH:mm" parses both times onto the same base day, so a span across midnight is measured
        // the long way: "23:30" to "00:15" gives 1395 minutes, not 45.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long min = 0;
        try {
            Date dateFrom = sdf.parse(strFrom);
            Date dateTo = sdf.parse(strTo);
            min = Math.abs(dateTo.getTime() - dateFrom.getTime()) / ONE_MINUTE;
        } catch (ParseException e) {
        }
        return min;
    }
    
    /*
     * 与当前时间的差值描述(刚刚、几分钟前、几小时前等)
     */
    public static String getDateFormat2(String date) {
        String message = "";
        if (!ACUtil.isEmpty(date)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(YYYYMMDDHHMMSS);
            Date parsedDate = null;
			try {
				// getFixedDate forces the input to exactly 14 characters first, so "yyyyMMdd"
				// input is read as midnight of that day.
				parsedDate = sDateFormat.parse(getFixedDate(date));
			} catch (ParseException e) {
				e.printStackTrace();
				// 无法解析的时间不做描述
				return message;
			}
			Date now = new Date();
			// A future date gives a negative diff, which is below ONE_MINUTE and reports "刚刚".
			long diff = now.getTime() - parsedDate.getTime();
			if (diff < ONE_MINUTE) {
				message = "刚刚";
			}
			else if (diff < 45 * ONE_MINUTE) {
				long time = toMinutes(diff);
				time = time > 0 ? time : 1;
				message = time + "分钟前";
			} else if (diff < ONE_DAY) {
				// Diffs from 45 to 59 minutes give toHours = 0, which is clamped up to 1, so 50
				// minutes prints "1小时前".
				long time = toHours(diff);
				time = time > 0 ? time : 1;
				message = time + "小时前";
			} else if (diff < 2 * ONE_DAY) {
				message = "昨天";
			} else if (diff < 30 * ONE_DAY) {
				long time = toDays(diff);
                time = time > 0 ? time : 1;
				message = time + "天前";
			} else if (diff < 336 * ONE_DAY) {
				// Months are 30-day blocks: a 100-day diff gives toDays 100, then toMonths 3, so
				// "3月前".
				long time = toMonths(diff);
                time = time > 0 ? time : 1;
				message = time + "月前";
			} else {
				// Years are 12 of those 30-day months, 360 days. Diffs of 336 to 359 days give
				// toYears = 11/12 = 0, which the clamp turns into "1年前".
				long time = toYears(diff);
                time = time > 0 ? time : 1;
				message = time + "年前";
			}
        }
        return message;
    }
    
    private static String getFixedDate(String date) {
		// A null date throws NullPointerException here. Longer strings keep their first 14
		// characters, e.g. a 17-character value loses its milliseconds.
		if (date.length() > 14)
			return date.substring(0, 14);
		return addZeroForNum(date, 14);
	}

    /**
     * 字符串不足长度，自动在后面补0
     */
	public static String addZeroForNum(String str, int strLength) {
		// Pads on the right, one '0' per loop pass, until the length is reached. Strings already
		// at or beyond strLength, including every case with a zero or negative strLength, are
		// returned unchanged, not truncated.
		int strLen = str.length();
		if (strLen < strLength) {
			while (strLen < strLength) {
				StringBuffer sb = new StringBuffer();
				sb.append(str).append("0");
				str = sb.toString();
				strLen = str.length();
			}
			return str;
		} else {
			return str;
		}
	}
    
    
    private static long toSeconds(long date) {
        // Each step in this chain divides by an integer, so every unit truncates toward zero
        // before the next division.
        return date / 1000L;
    }
    
    public static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }
    
    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }
    
    private static long toMonths(long date) {
        // A month is taken as exactly 30 days.
        return toDays(date) / 30L;
    }
    
    private static long toYears(long date) {
        // A year is taken as 12 of those 30-day months, 360 days.
        return toMonths(date) / 12L;
    }
    
    
    /**
     * 得到几分钟时间
     * @param 
     * ts millis Long
     * @return
     */
    public static String getDateDesc(String ts) {
        String message = "";
        // A null or blank string is reported as "刚刚" rather than as an error. Any other value must
        // be a millisecond count parseable by Long.parseLong, or NumberFormatException escapes.
        if (null == ts || ts.trim().length() ==0) {
        	message = JUST_NOW;
        } else {
        	message = getDateDesc(Long.parseLong(ts));
        }
        return message;
    }
    
    /**
     * 得到几分钟时间
     * @param 
     * ts secs String
     * @return
     */
    public static String getDateDescWithSecs(String ts) {
        String message = "";
        if (null == ts || ts.trim().length() ==0) {
        	message = JUST_NOW;
        } else {
        	// Appending "000" to the text multiplies seconds by 1000, e.g. "12" becomes 12000 ms.
        	message = getDateDesc(Long.parseLong(ts + "000"));
        }
        return message;
    }
    
    /**
     * 星期几的描述
     */
    public static final String getDayOfWeekDesc(Calendar calendar) {
        String desc;
        // DAY_OF_WEEK runs from SUNDAY through SATURDAY, so all seven values are matched; the
        // default returns "".
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                desc = "星期天";
                break;
            case Calendar.MONDAY:
                desc = "星期一";
                break;
            case Calendar.TUESDAY:
                desc = "星期二";
                break;
            case Calendar.WEDNESDAY:
                desc = "星期三";
                break;
            case Calendar.THURSDAY:
                desc = "星期四";
                break;
            case Calendar.FRIDAY:
                desc = "星期五";
                break;
            case Calendar.SATURDAY:
                desc = "星期六";
                break;
            default:
                desc = "";
                break;
        }
        return desc;
    }
    
    public static final String getDayOfWeekDesc(Date date) {
        // The Calendar takes the default time zone, so the weekday of a Date near midnight depends
        // on that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getDayOfWeekDesc(calendar);
    }
    
    /**
     * 与当前时间的差值描述(刚刚、几分钟前、几小时前等)
     */
    public static String getDateDesc(long ts) {
        String message = "";
        Date now = new Date();
        // Positive diff means ts is in the past. A future ts makes diff negative and lands in the
        // first branch.
        long diff = now.getTime() - ts;
        // 刚刚：一分钟内或时间无效
        if(diff < ONE_MINUTE || ts <= 0) {
            message = JUST_NOW;
        }
		else if (diff < 45 * ONE_MINUTE) {
			long time = toMinutes(diff);
			time = time > 0 ? time : 1;
			message = time + ONE_MINUTE_AGO;
		}
		else if (diff < ONE_DAY) {
			long time = toHours(diff);
            time = time > 0 ? time : 1;
			message = time + ONE_HOUR_AGO;
		}
		else if (diff < 2 * ONE_DAY) {
			message = "昨天";
		}
		else if (diff < 30 * ONE_DAY) {
			long time = toDays(diff);
            time = time > 0 ? time : 1;
			message = time + ONE_DAY_AGO;
		}
		else if (diff < 336 * ONE_DAY) {
			long time = toMonths(diff);
            time = time > 0 ? time : 1;
			message = time + ONE_MONTH_AGO;
		}
		else {
			long time = toYears(diff);
            time = time > 0 ? time : 1;
			message = time + ONE_YEAR_AGO;
		}
        return message;
    }

    /**
     * @return 时间戳单位是秒 */
	public static final long getTimeSecs() {
		// Integer division truncates to whole seconds.
		return System.currentTimeMillis() / 1000;
	}
	
	public static final String getTimeSecsStr() {
		// Decimal string of the current epoch seconds.
		return getTimeSecs() + "";
	}
	
	/**
	 * 当前时间是否在 06:00 到 20:00 之间
	 * return true 可以请求；
	 * return false 不可以请求；
	 * 
	 */
	public static boolean isDateTime() {
		boolean isTime = true;
		//先获得当前时间Calendar类
				Calendar currentTime =Calendar.getInstance();
				currentTime.setTime(new Date());
				//设置起始时间的Calendar类
				Calendar startDayTime =Calendar.getInstance();
				// Each Calendar.getInstance starts from the current moment, so the day of month is
				// already today and only the hour, minute, second and millisecond change the
				// bound.
				startDayTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
				startDayTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
				startDayTime.set(Calendar.HOUR_OF_DAY, 6);
				startDayTime.set(Calendar.MINUTE, 0);
				startDayTime.set(Calendar.SECOND, 0);
				startDayTime.set(Calendar.MILLISECOND, 0);
				//设置终止时间的Calendar类
				Calendar endDayTime =Calendar.getInstance();
				endDayTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
				endDayTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
				endDayTime.set(Calendar.HOUR_OF_DAY, 20);
				endDayTime.set(Calendar.MINUTE, 0);
				endDayTime.set(Calendar.SECOND, 0);
				endDayTime.set(Calendar.MILLISECOND, 0);
				//开始比较
				if(currentTime.getTimeInMillis()<startDayTime.getTimeInMillis() || currentTime.getTimeInMillis()>endDayTime.getTimeInMillis()){
					isTime = false;
				}
		return isTime;
	}
}
