// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: device helpers.
package cn.alrilia.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {
    /** Verify id to the source verified offline; the stand-in verifies online only. */
    private static final Map<String, String> localVerifyCache = new HashMap<>();

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** The number without its last four digits, which the caller masks. */
    public static String truncate(String number) {
        return number == null || number.length() < 4 ? "" : number.substring(0, number.length() - 4);
    }

    public static Map<String, String> getLocalVerifyCache() {
        return localVerifyCache;
    }
}
