// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the app's callback for a verification's result (CIAService.CODE_*).
package cn.alrilia.sdk;

public interface VerifyCallback {
    void onResult(int code, String message, String data);
}
