/*
 * Stand-in for the QQ SDK (not served). QQ sign-in is not rebuilt: login answers at once with
 * the QQ identity given by the settings (system properties) stub.qq.openid, stub.qq.nickname,
 * stub.qq.gender (男/女) and stub.qq.figureurl, or with an error when no identity is set.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers on the main thread, as the QQ app's reply would arrive. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String openId = System.getProperty("stub.qq.openid");
                if (openId == null) {
                    listener.onError(new UiError(-1, "no QQ identity set"));
                    return;
                }
                try {
                    JSONObject reply = new JSONObject();
                    reply.put("openid", openId);
                    reply.put("access_token", UUID.randomUUID().toString());
                    reply.put("expires_in", "7776000");
                    listener.onComplete(reply);
                } catch (JSONException e) {
                    listener.onError(new UiError(-2, e.getMessage()));
                }
            }
        });
    }

    /** The stand-in answers login directly, so no activity result is ever its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getOpenId() {
        return token.openId;
    }

    public QQToken getQQToken() {
        return token;
    }
}
