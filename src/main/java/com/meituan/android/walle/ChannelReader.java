/*
 * Reads a JSON object stored in an APK under a fixed payload ID and turns it into string maps.
 * getRaw fetches the text through PayloadReader. getMap parses that text into key/value strings.
 * get then moves the "channel" key out into a ChannelInfo and keeps the remaining entries as
 * extras.
 */
package com.meituan.android.walle;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader {
    /**
     * 读取渠道信息
     *
     * @return 渠道和附加信息
     */
    public static ChannelInfo get(File apk) {
        Map<String, String> extraMap = getMap(apk);
        // A missing payload and unparseable JSON both give null here, so callers cannot tell the
        // two apart.
        if (extraMap == null) {
            return null;
        }
        String channel = extraMap.get("channel");
        // Removed so the extras map holds only the other keys; with no "channel" key the channel
        // is null, but a ChannelInfo is still returned.
        extraMap.remove("channel");
        return new ChannelInfo(channel, extraMap);
    }

    /**
     * 读取渠道附加信息
     */
    public static Map<String, String> getMap(File apk) {
        Map<String, String> extraMap = null;
        try {
            String extraInfo = getRaw(apk);
            if (extraInfo != null) {
                JSONObject extraJson = new JSONObject(extraInfo);
                Iterator<?> keys = extraJson.keys();
                Map<String, String> map = new HashMap<String, String>();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    String value = extraJson.getString(key);
                    map.put(key, value);
                }
                extraMap = map;
            }
        } catch (JSONException e) {
            // A parse failure is printed and null is returned rather than a partial map, since
            // extraMap is assigned only after the loop completes.
            e.printStackTrace();
        }
        return extraMap;
    }

    public static String getRaw(File apk) {
        // ID of the block that holds the channel JSON
        String result = PayloadReader.getString(apk, 1903654775);
        return result;
    }
}
