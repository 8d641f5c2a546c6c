// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the SDK's log, through android.util.Log.
package cn.alrilia.log;

import android.util.Log;

public class LogUtil {
    public static void log(String message) {
        Log.d("CIAService", message);
    }
}
