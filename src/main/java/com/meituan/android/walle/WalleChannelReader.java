/*
 * Finds the channel of the APK the running app was installed from. It takes the APK path from the
 * Context's ApplicationInfo and hands that file to ChannelReader. The two getChannel overloads
 * differ only in the fallback returned when no channel info is found.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

public final class WalleChannelReader {
    /**
     * 获取当前app运行的apk包中的渠道信息(不存在则返回null)
     */
    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    /**
     * 获取当前app运行的apk包中的渠道信息(不存在渠道信息返回默认渠道)
     */
    public static String getChannel(Context context, String defaultChannel) {
        ChannelInfo channelInfo = getChannelInfo(context);
        // The default is used only when no ChannelInfo exists; a ChannelInfo whose channel is null
        // still returns null.
        return channelInfo != null ? channelInfo.getChannel() : defaultChannel;
    }

    /**
     * 获取当前app运行的apk包中的渠道信息
     *
     * @return 存在则返回{@link ChannelInfo}, 不存在返回null
     */
    public static ChannelInfo getChannelInfo(Context context) {
        String sourceDir = getApkPath(context);
        // A null or empty path skips reading and yields null.
        ChannelInfo channelInfo = TextUtils.isEmpty(sourceDir) ? null : ChannelReader.get(new File(sourceDir));
        return channelInfo;
    }

    private static String getApkPath(Context context) {
        String sourceDir = null;

        // Any Throwable from the Context lookup is swallowed and leaves the path null, so callers
        // fall back to no channel.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            }
        } catch (Throwable ignored) {
        }

        return sourceDir;
    }
}
