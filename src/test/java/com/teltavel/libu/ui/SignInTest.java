/*
 * Covers the splash screen and each way of signing in: by password, by SMS code, through QQ and
 * WeChat, and WeChat's callback screen. Each test builds its screens with Robolectric, fills
 * fields through type and checks the outcome with started, with toasts or with the server's
 * current user. The QQ and WeChat tests set their identity through system properties, and the
 * @After method clears the open ids again after every test.
 */
package com.teltavel.libu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.home.WelcomeActivity;
import com.teltavel.libu.model.User;
import com.teltavel.libu.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.teltavel.libu.OldScreens.post;
import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, and signing in by password, SMS code, QQ and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Whether the activity has started one of the given class (other starts, e.g. Dexter's, skipped). */
    static boolean started(Activity activity, Class<?> screen) {
        // Pops intents from the shadow's queue until one matches or the queue is empty. Intents
        // skipped on the way are gone for later calls, intents after a match stay queued, and
        // intents with no component are passed over.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the text directly, without any key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @After
    public void forgetIdentities() {
        // System properties outlive a single test in the JVM, so the open ids are cleared after
        // each one.
        System.clearProperty("stub.qq.openid");
        System.clearProperty("stub.wechat.openid");
    }

    @Test
    public void theSplashOpensThePasswordLoginWithoutAUserAndTheMainScreenWithOne() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 2.9 seconds the splash is still open, and 100 ms later it has started the login
        // screen: the delay ends between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(started(welcome, com.teltavel.libu.me.activity.LoginActivity.class));
        assertTrue(welcome.isFinishing());

        // A stored User, even an empty one, changes the target from the login screen to
        // MainActivity.
        LocalCache.saveUser(new User());
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(started(welcome, MainActivity.class));

        // Back before the delay ends leaves the app: nothing is started after it.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back is pressed at one second and the activity is destroyed; idling three more seconds
        // passes the original delay, and no MainActivity start is expected.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(started(left.get(), MainActivity.class));
    }

    @Test
    public void passwordLoginChecksLengthsRefusesAWrongPasswordAndStoresTheToken() throws Exception {
        // Registers the account straight on the server, so the login screen has one to sign in to.
        assertTrue(post(ApiUrls.REGISTER, "mobile", "13600000001", "password", "secret1").isSuccess());
        final com.teltavel.libu.me.activity.LoginActivity login =
                Robolectric.buildActivity(com.teltavel.libu.me.activity.LoginActivity.class).setup().get();
        // Ten digits fail the length check; the menu item with id edit submits the form.
        type(login, R.id.mobileMaterialEditText, "1360000000");
        shadowOf(login).clickMenuItem(R.id.edit);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobileMaterialEditText, "13600000001");
        // Five characters are below the six-character minimum named in the toast.
        type(login, R.id.passwordMaterialEditText, "12345");
        shadowOf(login).clickMenuItem(R.id.edit);
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.passwordMaterialEditText, "wrong12");
        shadowOf(login).clickMenuItem(R.id.edit);
        // A wrong password ends with an error toast, and the token stays an empty string.
        await(() -> "登录出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", LocalCache.getToken());

        type(login, R.id.passwordMaterialEditText, "secret1");
        shadowOf(login).clickMenuItem(R.id.edit);
        await(() -> started(login, MainActivity.class));
        assertEquals("13600000001", LocalCache.loadUser().getMobile());
        assertTrue(ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).execute().body().success());
    }

    @Test
    public void smsLoginSendsACodeRefusesAWrongOneAndLogsInWithIt() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobileMaterialEditText, "13600000002");
        login.findViewById(R.id.sendSMSButton).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the last code sent to each number, so the test reads the real code
        // back from it.
        String code = server.lastSmsCode("13600000002");

        // Picks a code sure to differ from the real one: "0000", or "1111" when the real code is
        // "0000".
        type(login, R.id.codeMaterialEditText, code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.loginButton).performClick();
        // No positive condition can be awaited when nothing should happen, so the test sleeps for
        // the reply and then idles to run any callback before checking.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(started(login, MainActivity.class));

        type(login, R.id.codeMaterialEditText, code);
        login.findViewById(R.id.loginButton).performClick();
        await(() -> started(login, MainActivity.class));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).execute().body().success());

        // Leaving during the countdown stops it with the screen.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        type(left.get(), R.id.mobileMaterialEditText, "13600000002");
        left.get().findViewById(R.id.sendSMSButton).performClick();
        // Nothing is asserted here; the two-second idle after destroy must simply run through
        // without error.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void qqAndWechatLogTheirIdentityInOnTheServer() throws Exception {
        // The identity behind the QQ click is set here, and the nickname is then expected on the
        // server's current user.
        System.setProperty("stub.qq.openid", "qq-open-1");
        System.setProperty("stub.qq.nickname", "小企鹅");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qqImageView).performClick();
        await(() -> started(login, MainActivity.class));
        assertEquals("小企鹅", ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).execute().body().result.nickName);

        System.setProperty("stub.wechat.openid", "wx-open-1");
        System.setProperty("stub.wechat.nickname", "微信用户");
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.wechatImageView).performClick();
        await(() -> started(again, MainActivity.class));
        assertEquals("微信用户", ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).execute().body().result.nickName);
    }

    @Test
    public void wechatsCallbackScreenShowsAMessageOrOpensTheApp() {
        // With wx_show set, the screen shows wx_ext_info as a toast; without it, the screen starts
        // WelcomeActivity.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_ext_info", "来自微信").putExtra("wx_show", true)).setup();
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_ext_info", "打开")).setup().get();
        assertTrue(started(entry, WelcomeActivity.class));
    }
}
