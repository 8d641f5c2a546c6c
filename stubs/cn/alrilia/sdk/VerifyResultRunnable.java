// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: hands a result to the app's callback.
package cn.alrilia.sdk;

public class VerifyResultRunnable implements Runnable {
    private final VerifyCallback callback;
    private final int code;
    private final String message;
    private final String data;

    public VerifyResultRunnable(VerifyCallback callback, int code, String message, String data) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onResult(code, message, data);
    }
}
