// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: checks the code the user typed against the code issued to the verification
// (CIAService.CODE_SUCCESS on a match, CODE_MISMATCH otherwise).
package cn.alrilia.sdk.request;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.VerifyResultCallback;
import cn.alrilia.sdk.session.VerifySession;

public class VerifyRequest {
    private String source;
    private String verifyId;
    private VerifyResultCallback callback;

    public VerifyRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public VerifyRequest setFirstTime(boolean firstTime) {
        return this;
    }

    public VerifyRequest setVerifyId(String verifyId) {
        this.verifyId = verifyId;
        return this;
    }

    public VerifyRequest setCallback(VerifyResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        String code = VerifySession.codeOf(verifyId);
        if (code != null && code.equals(source)) {
            callback.onResult(CIAService.CODE_SUCCESS, "验证成功", null);
        } else {
            callback.onResult(CIAService.CODE_MISMATCH, "验证码错误", null);
        }
    }
}
