/*
 * Stand-in for the QQ SDK (not served): the signed-in QQ account's token and open id.
 */
package com.tencent.connect.auth;

public class QQToken {
    public String accessToken;
    public String openId;

    public String getOpenId() {
        return openId;
    }
}
