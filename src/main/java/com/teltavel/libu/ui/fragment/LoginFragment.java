/*
 * A phone-number login screen: the user asks for an SMS code and enters it, then a login request
 * is sent. A successful response stores the returned token and opens the main screen. An SMSSDK
 * event handler is registered when the view is made and removed when the view is destroyed; it
 * reacts to send results and logs in on event 3. A 60-second countdown keeps the send button
 * disabled between requests. The two social-login buttons are passed on to the hosting activity,
 * which is cast to ResultCallback.
 */
package com.teltavel.libu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.ui.ResultCallback;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.MainActivity;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.mobileMaterialEditText)
    MaterialEditText mobileMaterialEditText;
    @BindView(R.id.codeMaterialEditText)
    MaterialEditText codeMaterialEditText;
    @BindView(R.id.sendSMSButton)
    Button sendSMSButton;

    /**
     * The timer is created on the first send and reused after that. It writes to sendSMSButton, so
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * mobile and code are kept as fields because login() reads them, whether it is called from the
     * button click or from the SMS event handler.
     */
    private String mobile;
    private String code;
    private ResultCallback loginListener;
    private EventHandler eventHandler;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement ResultCallback; if it does not, this cast throws
        // ClassCastException.
        loginListener = (ResultCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_login_fragment, container, false);
        ButterKnife.bind(this, view);

        // The handler is kept in a field so that onDestroyView can unregister this same instance.
        SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // -1 is success; otherwise data carries the error
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // Event 3 is compared as a bare number. It calls login() with whatever the
                    // mobile and code fields hold at that moment.
                    switch (event) {
                        case 3:
                            login();
                            break;
                        case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                            // The toast is posted through the button so that it runs on the main
                            // thread.
                            sendSMSButton.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.toast("验证码已发送");
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } else {
                    ((Throwable)data).printStackTrace();
                    // The countdown ends at once, so the code can be asked for again.
                    sendSMSButton.post(new Runnable() {
                        @Override
                        public void run() {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            ToastUtils.toast("验证码发送失败");
                        }
                    });
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onCreateView, so a recreated view ends up
        // with only one live handler.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The countdown stops with the screen, as it updates this fragment's button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.loginButton)
    public void mobileLogin() {
        mobile = mobileMaterialEditText.getText().toString().trim();
        // Only the length is checked: exactly 11 characters after trimming, with no digit check. A
        // 10-character entry, for example, stops here with a toast.
        if (StringUtils.isEmpty(mobile) || 11 != mobile.length()) {
            ToastUtils.toast("请输入11位手机号");
            return;
        }

        code = codeMaterialEditText.getText().toString().trim();
        // The code must be exactly 4 characters after trimming; for example, "12345" is rejected
        // before any request is made.
        if (StringUtils.isEmpty(code) || 4 != code.length()) {
            ToastUtils.toast("请输入4位验证码");
            return;
        }

        login();
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // The timer runs 60000 ms in total with 1000 ms ticks. millisUntilFinished / 1000
            // truncates to whole seconds, so 59500 ms left shows 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendSMSButton.setText(String.format(getString(R.string.seconds_remain), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    sendSMSButton.setEnabled(true);
                    sendSMSButton.setText("重新发送");
                }
            };
        }
        // Calling cancel before start restarts the same timer from a full 60 seconds if it was
        // still running.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @OnClick(R.id.sendSMSButton)
    public void send() {
        mobile = mobileMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(mobile) || 11 != mobile.length()) {
            ToastUtils.toast("请输入11位手机号");
            return;
        }

        // "86" is passed as the country code, with the bare 11-digit number. The countdown starts
        // right away, before any send result arrives, and the button stays off until it ends.
        SMSSDK.getVerificationCode("86", mobile);
        sendSMSButton.setEnabled(false);
        startCountDown();
    }

    private void login() {
        ServiceHub.getInstance().getUserApi().login(mobile, code).enqueue(new Callback<Model<String>>() {
            @Override
            public void onResponse(Call<Model<String>> call, Response<Model<String>> response) {
                Model<String> model = response.body();
                // A null body or an unsuccessful model does nothing here: no toast is shown and
                // the countdown keeps running.
                if (model != null && model.success()) {
                    // The countdown is stopped because the activity is about to finish.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    ToastUtils.toast("登录成功");
                    LocalCache.saveToken(model.result);

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<Model<String>> call, Throwable t) {
                // Only failures to get a response come here; refusals from the server arrive in
                // onResponse and are handled above.
                ToastUtils.toast("登录出错");
            }
        });
    }

    /**
     * QQ forwards to onQqLogin and WeChat to onWechatLogin on the host callback. Nothing happens if
     * the host gave no callback.
     */
    @OnClick(R.id.qqImageView)
    public void qqLogin() {
        if (loginListener != null) {
            loginListener.onQqLogin();
        }
    }

    @OnClick(R.id.wechatImageView)
    public void wechatLogin() {
        if (loginListener != null) {
            loginListener.onWechatLogin();
        }
    }
}
