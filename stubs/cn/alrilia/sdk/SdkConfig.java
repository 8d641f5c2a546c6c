// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the app id and secret given to CIAService.init.
package cn.alrilia.sdk;

public class SdkConfig {
    final String appId;
    final String appSecret;

    public SdkConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
