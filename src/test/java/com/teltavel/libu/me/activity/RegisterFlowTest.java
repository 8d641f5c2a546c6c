/*
 * Tests the register and forgot-password screens, which both ask for phone, then code, then
 * password. Each field appears only after the previous step is accepted. Codes come from
 * VerifySession.lastCode for the mobile, and results are checked by posting a login. A third test
 * covers the refusals: a 10-digit mobile stays on the phone step and a wrong code stays on the
 * code step.
 */
package com.teltavel.libu.me.activity;

import android.app.Activity;

import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.alrilia.sdk.session.VerifySession;

import static com.teltavel.libu.OldScreens.post;
import static com.teltavel.libu.OldScreens.submit;
import static com.teltavel.libu.ServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    /** Phone, then the code the verification service sent to it, then the password. */
    private static void runSteps(final Activity activity, String mobile, int passwordField, String password) throws Exception {
        // Each await waits for the next step's field to appear, because the screen moves on only
        // after the previous submit is answered; the final await waits for the activity to finish.
        submit(activity, R.id.phoneMaterialEditText, mobile);
        await(() -> activity.findViewById(R.id.codeMaterialEditText) != null);
        submit(activity, R.id.codeMaterialEditText, VerifySession.lastCode(mobile));
        await(() -> activity.findViewById(passwordField) != null);
        submit(activity, passwordField, password);
        await(activity::isFinishing);
    }

    @Test
    public void registersAPhoneThroughThreeStepsThenItLogsIn() throws Exception {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        runSteps(activity, "13700000001", R.id.pwdMaterialEditText, "secret12");
        assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(post(ApiUrls.LOGIN, "mobile", "13700000001", "password", "secret12").isSuccess());
    }

    @Test
    public void resetsThePassword() throws Exception {
        // The account is registered through the API first so the reset has a user to act on.
        post(ApiUrls.REGISTER, "mobile", "13700000002", "password", "oldpass1");
        Activity activity = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        runSteps(activity, "13700000002", R.id.pwdMaterialEditText, "newpass1");
        assertEquals("密码已找回,请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(post(ApiUrls.LOGIN, "mobile", "13700000002", "password", "newpass1").isSuccess());
        // After the reset the old password no longer logs in.
        assertFalse(post(ApiUrls.LOGIN, "mobile", "13700000002", "password", "oldpass1").isSuccess());
    }

    @Test
    public void refusesAShortMobileAndKeepsAWrongCodeOnTheCodeStep() throws Exception {
        final Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits, one short, are refused with a toast, and the phone field stays on screen.
        submit(activity, R.id.phoneMaterialEditText, "1370000000");
        await(() -> "请输入11位手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(activity.findViewById(R.id.phoneMaterialEditText));

        submit(activity, R.id.phoneMaterialEditText, "13700000003");
        await(() -> activity.findViewById(R.id.codeMaterialEditText) != null);
        // Chooses a code that surely differs from the one sent: "0000", or "0001" if "0000" was
        // the code sent.
        String wrong = VerifySession.lastCode("13700000003").equals("0000") ? "0001" : "0000";
        submit(activity, R.id.codeMaterialEditText, wrong);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(activity.findViewById(R.id.codeMaterialEditText));
        // A wrong code neither advances nor finishes the screen.
        assertFalse(activity.isFinishing());
    }
}
