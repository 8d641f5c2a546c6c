// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: thrown when the SDK is used before CIAService.init.
package cn.alrilia.sdk;

public class SdkNotInitException extends RuntimeException {
    public SdkNotInitException(String message) {
        super(message);
    }
}
