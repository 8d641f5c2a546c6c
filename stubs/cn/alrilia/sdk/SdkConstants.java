// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: its constants.
package cn.alrilia.sdk;

public class SdkConstants {
    /** The service state (SdkPrefs.getServiceState) that keeps CIAService stopped. */
    public static final String SERVICE_OFF = "off";
}
