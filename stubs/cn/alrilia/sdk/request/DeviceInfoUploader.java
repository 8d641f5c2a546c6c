// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the device-info upload; the stand-in only logs it.
package cn.alrilia.sdk.request;

import cn.alrilia.log.LogUtil;

public class DeviceInfoUploader {
    public void execute() {
        LogUtil.log("device info not uploaded (stand-in)");
    }
}
