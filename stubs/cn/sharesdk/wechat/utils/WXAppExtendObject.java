/*
 * Stand-in for ShareSDK's WeChat utilities (not served): an app message's payload.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
