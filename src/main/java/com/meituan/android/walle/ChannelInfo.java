/*
 * Holds a channel string and a map of extra key/value strings in final fields set once by the
 * constructor, with a getter for the channel.
 */
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    /**
     * 渠道
     */
    private final String channel;
    /**
     * 附加信息
     */
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extraInfo = extras;
    }

    /**
     * @return 渠道
     */
    public String getChannel() {
        return channel;
    }
}
