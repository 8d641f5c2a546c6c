package com.teltavel.libu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatMillisWithPattern(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }
}
