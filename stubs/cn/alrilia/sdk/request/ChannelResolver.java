// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: the app's distribution channel; the stand-in knows none.
package cn.alrilia.sdk.request;

import android.content.Context;

public class ChannelResolver {
    public static ChannelResolver from(Context context) {
        return new ChannelResolver();
    }

    public String getChannel() {
        return "";
    }
}
