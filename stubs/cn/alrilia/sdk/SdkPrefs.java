// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the SDK's own preferences.
package cn.alrilia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPrefs {
    /**
     * Read by CIAService before its 20 s limit between verifications. Only its private
     * setVerifyFlag, which nothing calls, would set it, so it stays false and the limit holds.
     */
    static boolean skipFrequencyCheck;
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cia_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getAndroidUuid() {
        return prefs.getString("my_android_uuid", "");
    }

    public static String getServiceState() {
        return prefs.getString("service_state", "");
    }

    public static long getLastVerifyTime() {
        return getLong("last_verify_time");
    }
}
