package com.teltavel.libu.common.util;

import com.teltavel.libu.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time Utilities provides some common methods dealing with time. All time start
 * form [1970.1.1 00:00:00]
 */
public class TimeUtil {

    public static final String FORMAT_STRING = "yyyyMMddHHmmss";
    /**
     * These are shared instances in Locale.CHINA. DEFAULT_DATE_FORMAT renders 2014-07-01 12:00:00
     * style text.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 获得时间 如: 获得默认样式2014-07-01 12:00:00 : TimeUtil.getTime(timeInLong, format)
     *
     * @param timeInLong  2014年7月1日12:00:00的毫秒数
     * @param dateFormat   时间的显示样式
     * @return 2014-07-01 12:00:00
     */

    public static String getTime(long timeInLong, SimpleDateFormat dateFormat) {
        // The formatter uses the default time zone of the device.
        return dateFormat.format(new Date(timeInLong));
    }

    public static String getTime(long timeInLong, String patternTime) {
        // A new formatter is built on every call, so any pattern string may be passed.
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternTime, Locale.CHINA);
        return getTime(timeInLong, dateFormat);
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 获得时间 如: 获得默认样式2014-07-01 12:00:00 : TimeUtil.getTime(timeInLong)
     *
     * @param timeInLong 要显示的时间的毫秒数
     * @return 2014-07-01 12:00:00
     */
    public static String getTime(long timeInLong) {
        return getTime(timeInLong, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获得当前时间（1970.1.1 00:00:00 起的毫秒数）
     *
     * @return 当前毫秒数
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获得当前时间的字符串
     *
     * @return 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dataFormat) {
        return getTime(getCurrentTimeInLong(), dataFormat);
    }

    /**
     * 将标准格式的时间字符串根据制定format样式，转为时间毫秒值
     *
     * @param time   "2014-07-07 09:09:00"
     * @param pattern    "yyyy-MM-dd HH:mm:ss"
     * @return 时间毫秒值，为空或解析失败时返回0
     */
    public static long getTime(String time, String pattern) {
        // Returns 0 for empty input or a failed parse, so callers cannot tell these apart from the
        // epoch itself.
        long timeInLong = 0L;
        if (!StringUtils.isEmpty(time) && !StringUtils.isEmpty(pattern)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
                // parse starts at position 0 and ignores text after a match. A ParseException
                // leaves the result at 0.
                timeInLong = dateFormat.parse(time).getTime();
            } catch (ParseException e) {

            }
        }
        return timeInLong;
    }
}
