// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: one verification of a phone number. start() refuses a number that is not 11
// digits (CIAService.CODE_INVALID_PARAM), else issues a 4-digit code to the number, as an SMS
// would (logged, and readable through lastCode), and answers CODE_NEED_SMS_CODE: the code is needed.
package cn.alrilia.sdk.session;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import cn.alrilia.log.LogUtil;
import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.SdkPrefs;
import cn.alrilia.sdk.VerifyCallback;
import cn.alrilia.sdk.VerifyResultCallback;

public class VerifySession {
    private static final Map<String, String> codes = new HashMap<>(); // verify id -> code
    private static final Map<String, String> lastCodes = new HashMap<>(); // number -> code
    private static final Random random = new Random();

    private final VerifyCallback callback;
    private final String sessionId = UUID.randomUUID().toString();
    private String verifyId;
    private String status = "";
    private String number;
    private String appId, appSecret, channel, apkSrc;

    public VerifySession(Context context, VerifyCallback callback) {
        this.callback = callback;
    }

    /** The last code issued to the number, as the SMS shows it; null if none. */
    public static synchronized String lastCode(String number) {
        return lastCodes.get(number);
    }

    public static synchronized String codeOf(String verifyId) {
        return codes.get(verifyId);
    }

    public void start() {
        verifyId = UUID.randomUUID().toString();
        if (number == null || !number.matches("\\d{11}")) {
            new VerifyResultCallback(callback, verifyId).onResult(CIAService.CODE_INVALID_PARAM, "请输入11位手机号", null);
            return;
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (VerifySession.class) {
            codes.put(verifyId, code);
            lastCodes.put(number, code);
        }
        SdkPrefs.putLong("last_verify_time", System.currentTimeMillis());
        status = String.valueOf(CIAService.CODE_NEED_SMS_CODE);
        LogUtil.log("SMS to " + number + ": 验证码 " + code);
        new VerifyResultCallback(callback, verifyId).onResult(CIAService.CODE_NEED_SMS_CODE, "验证码已发送", null);
    }

    public void destroy() {
        synchronized (VerifySession.class) {
            codes.remove(verifyId);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public void setSource(String source) {
        this.number = source;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setApkSrc(String apkSrc) {
        this.apkSrc = apkSrc;
    }
}
