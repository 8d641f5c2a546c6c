// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the weekly log upload; the stand-in only notes when it ran.
package cn.alrilia.sdk.request;

import android.content.Context;

import cn.alrilia.log.LogUtil;
import cn.alrilia.sdk.SdkPrefs;

public class LogUploader {
    public LogUploader(Context context) {
    }

    public void execute() {
        LogUtil.log("logs not uploaded (stand-in)");
        SdkPrefs.putLong("last_upload_device_time", System.currentTimeMillis());
    }
}
