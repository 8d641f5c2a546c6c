// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: switching mobile data on; the stand-in can't, so says it isn't supported.
package cn.alrilia.sdk.utils;

import android.content.Context;

public class NetworkUtils {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void enable() {
    }
}
