/*
 * Stand-in for ShareSDK (not served): hands out the platforms by name.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name) && Wechat.NAME.equals(name)) {
            platforms.put(name, new Wechat());
        }
        return platforms.get(name);
    }
}
