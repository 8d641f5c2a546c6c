package com.teltavel.libu.util;

import android.content.pm.PackageInfo;

import com.teltavel.libu.App;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Blank means null, empty, or only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when the text parses as a number with Double.valueOf: false for null, empty or ".".
     */
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            Double.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when a package of that name is installed and runs in the given process.
     */
    public static boolean isPackageAvailable(String packageName, String processName) {
        for (PackageInfo info : App.context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(packageName)) {
                return isEqual(info.applicationInfo.processName, processName);
            }
        }
        return false;
    }
}
