// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: passes a result to the app's callback on the main thread, with the verification's id.
package cn.alrilia.sdk;

public class VerifyResultCallback implements VerifyCallback {
    private final VerifyCallback callback;
    private final String verifyId;

    public VerifyResultCallback(VerifyCallback callback, String verifyId) {
        this.callback = callback;
        this.verifyId = verifyId;
    }

    @Override
    public void onResult(int code, String message, String data) {
        CIAService.handler.post(new VerifyResultRunnable(callback, code, message, verifyId));
    }
}
