/*
 * Runs the login screen. It shows LoginFragment and carries out the QQ and WeChat sign-ins that
 * reach it through onQqLogin and onWechatLogin. For QQ, onQqLogin starts Tencent login and
 * QqLoginListener stores the token and openid. It then requests the profile, and
 * QqUserInfoListener passes the profile to loginByQq. For WeChat, ShareSDK's showUser returns the
 * profile to onComplete, which calls loginByWechat. Each server call, on success, saves the
 * returned token in LocalCache, opens MainActivity and closes this screen. Both QQ listeners read
 * the shared tencent field, so they rely on onQqLogin having created it.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavel.libu.R;
import com.teltavel.libu.api.AppFlavor;
import com.teltavel.libu.api.Gender;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.LoginFragment;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

/**
 * PlatformActionListener supplies the WeChat result callbacks onComplete, onError and onCancel;
 * the onQqLogin and onWechatLogin overrides belong to ResultCallback.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener,
        ResultCallback {

    private LoginFragment loginFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until onQqLogin runs; QqLoginListener and QqUserInfoListener both read this field.
     */
    private Tencent tencent;

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        loginFragment = LoginFragment.newInstance();
        // The fragment is placed into contentFragmentLayout once per initView, after the toolbar
        // is bound and set as the action bar.
        replaceFragment(R.id.contentFragmentLayout, loginFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK's login outcome comes back as an activity result, so it is forwarded here to
        // a fresh QqLoginListener; that listener is what parses the token.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
    }

    @Override
    public void onQqLogin() {
        // A new Tencent instance is made on every tap, using the QQ app id from the flavor's
        // system config, and it replaces any earlier one in the field.
        tencent = Tencent.createInstance(AppFlavor.getSystemConfig().getQqAppId(), getApplicationContext());
        // The "all" scope is requested; the token JSON reaches QqLoginListener.onComplete, either
        // directly or through onActivityResult.
        tencent.login(this, "all", new QqLoginListener());
    }

    @Override
    public void onWechatLogin() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid earlier authorization is removed first, so each tap goes through
        // authorization again instead of reusing the stored account.
        if (weixin.isAuthValid()) {
            weixin.removeAccount(true);
        }
        weixin.setPlatformActionListener(this);
        weixin.SSOSetting(false);
        // showUser(null) asks for the current user's profile; the outcome arrives in onComplete,
        // onError or onCancel below.
        weixin.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // The work is posted through the toolbar so it runs on the UI thread that owns the views,
        // whichever thread ShareSDK calls back on.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast("正在登录，请稍等");
                // The id, name and icon come from the platform's stored account data, while sex is
                // read from the raw response map and unboxed from Integer.
                loginByWechat(platform.getDb().getUserId(), platform.getDb().getUserName(),
                        (Integer) data.get("sex"), platform.getDb().getUserIcon());
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast("登录出错");
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast("登录取消");
            }
        });
    }

    private class QqUserInfoListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.toast("登录取消");
        }

        @Override
        public void onComplete(Object o) {
            // Missing profile fields become empty strings through getStringOrEmpty; the gender
            // text is turned into a numeric code by Gender.parseGender before it is sent.
            JsonObject response = new JsonParser().parse(o.toString()).getAsJsonObject();
            loginByQq(tencent.getOpenId(),
                    JsonUtils.getStringOrEmpty(response, "nickname"),
                    Gender.parseGender(JsonUtils.getStringOrEmpty(response, "gender")).getCode(),
                    JsonUtils.getStringOrEmpty(response, "figureurl_qq_2"));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.toast("登录出错");
        }
    }

    private class QqLoginListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.toast("登录取消");
        }

        @Override
        public void onComplete(Object o) {
            // Failures in the JSON parse or in the get(...).getAsString() calls are caught here
            // and reported with the error toast.
            try {
                JsonObject response = new JsonParser().parse(o.toString()).getAsJsonObject();
                String openId;
                String accessToken;
                String expires;
                accessToken = response.get("access_token").getAsString();
                expires = response.get("expires_in").getAsString();
                openId = response.get("openid").getAsString();
                // The profile is requested only when all three values are non-empty; otherwise the
                // flow stops here with no toast.
                if (!StringUtils.isEmpty(accessToken) && !StringUtils.isEmpty(expires)
                        && !StringUtils.isEmpty(openId)) {
                    // Token and openid must be set before getQQToken() so that the UserInfo
                    // request is authorized; loginByQq later reads the same openid back from
                    // tencent.
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);
                    UserInfo userInfo = new UserInfo(LoginActivity.this, tencent.getQQToken());
                    userInfo.getUserInfo(new QqUserInfoListener());
                }
            } catch (Exception e) {
                LogUtils.e("error.");
                ToastUtils.toast("登录出错");
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.toast("登录出错");
        }
    }

    /**
     * Sends the QQ identity and profile to the server, whose result field is the session token.
     */
    private void loginByQq(final String openId, String name, int gender, String avatarUrl) {
        ServiceHub.getInstance().getUserApi().loginQq(openId, name, gender, avatarUrl).enqueue(new Callback<Model<String>>() {
            @Override
            public void onResponse(Call<Model<String>> call, Response<Model<String>> response) {
                Model<String> loginModel = response.body();
                // A null body (for example on a non-2xx reply) or a result that is not success()
                // leaves the user on this screen with no message.
                if (loginModel != null && loginModel.success()) {
                    ToastUtils.toast("登录成功");
                    // The token is saved before MainActivity starts, because MainActivity's
                    // requests read it from LocalCache.getToken().
                    LocalCache.saveToken(loginModel.result);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish() removes the login screen, so Back from MainActivity does not return
                    // here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Model<String>> call, Throwable t) {
                ToastUtils.toast("登录出错");
            }
        });
    }

    /**
     * Same flow as loginByQq but posts to the WeChat login endpoint; success saves the token,
     * opens MainActivity and closes this screen.
     */
    private void loginByWechat(String openId, String nickname, int sex, String headimgurl) {
        ServiceHub.getInstance().getUserApi().loginWechat(openId, nickname, sex, headimgurl).enqueue(new Callback<Model<String>>() {
            @Override
            public void onResponse(Call<Model<String>> call, Response<Model<String>> response) {
                Model<String> loginModel = response.body();
                if (loginModel != null && loginModel.success()) {
                    ToastUtils.toast("登录成功");
                    LocalCache.saveToken(loginModel.result);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Model<String>> call, Throwable t) {
                ToastUtils.toast("登录出错");
            }
        });
    }

}
