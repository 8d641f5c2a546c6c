/*
 * Stand-in for ShareSDK's WeChat utilities (not served): a message passed over from WeChat.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
