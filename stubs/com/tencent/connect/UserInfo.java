/*
 * Stand-in for the QQ SDK (not served): the signed-in QQ user's profile, from the identity
 * settings described in com.tencent.tauth.Tencent.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile is built on the main thread from the stub.qq.* system properties instead of being
 * fetched from QQ's servers as in the QQ SDK, and a token whose open id differs from
 * stub.qq.openid gets an error.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token.getOpenId() == null || !token.getOpenId().equals(System.getProperty("stub.qq.openid"))) {
                    listener.onError(new UiError(-1, "not signed in"));
                    return;
                }
                try {
                    JSONObject profile = new JSONObject();
                    profile.put("nickname", System.getProperty("stub.qq.nickname", ""));
                    profile.put("gender", System.getProperty("stub.qq.gender", ""));
                    profile.put("figureurl_qq_2", System.getProperty("stub.qq.figureurl", ""));
                    listener.onComplete(profile);
                } catch (JSONException e) {
                    listener.onError(new UiError(-2, e.getMessage()));
                }
            }
        });
    }
}
