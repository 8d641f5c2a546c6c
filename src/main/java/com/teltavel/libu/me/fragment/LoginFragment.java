/*
 * Presents a login form with mobile and password fields and checks the input locally. Valid input
 * is posted to the login endpoint; when a user is parsed from the reply, it and its token are
 * stored in the local cache before the main screen opens. Two text links open the forgot-password
 * and registration activities.
 */
package com.teltavel.libu.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.ui.MainActivity;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.me.activity.ForgotPwdActivity;
import com.teltavel.libu.me.activity.RegisterActivity;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.User;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {
    @Bind(R.id.mobileMaterialEditText)
    MaterialEditText mobileMaterialEditText;
    @Bind(R.id.passwordMaterialEditText)
    MaterialEditText passwordMaterialEditText;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_password_login_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Each validation failure returns early with a toast, so no request is sent for bad input.
     */
    public void login() {
        String mobile = mobileMaterialEditText.getText().toString().trim();
        // Only the length is tested, so any 11-character string passes, while 10 or 12 characters
        // are rejected.
        if (StringUtils.isEmpty(mobile) || 11 != mobile.length()) {
            ToastUtils.toast("请输入11位手机号");
            return;
        }

        String password = passwordMaterialEditText.getText().toString().trim();

        // The trimmed length must lie between 6 and 12 inclusive: 5 characters fail the lower
        // bound, 13 fail the upper, and 6 or 12 pass.
        if (StringUtils.isEmpty(password) || 6 > password.length() || 12 < password.length()) {
            ToastUtils.toast("请输入6-12位密码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);

        VolleyController controller = new VolleyController(getClass().getSimpleName(), ApiUrls.LOGIN, params, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object object) {
                handleResponse(controller, (BaseModel) object);
            }

            public void handleResponse(VolleyController controller, BaseModel model) {

                // Only a non-null result from the parse counts as a login; anything else shows the
                // error toast.
                User user = JsonUtils.parse(model.getData(), User.class);
                if (user != null) {
                    ToastUtils.toast("登录成功");
                    // User and token are saved before the main activity starts, so they are
                    // already in LocalCache when it opens. The host activity is then finished, so
                    // going back does not return to the login form.
                    LocalCache.saveUser(user);
                    LocalCache.saveToken(user.getToken());
                    Intent intent = new Intent(LoginFragment.this.getActivity(), MainActivity.class);
                    LoginFragment.this.startActivity(intent);
                    LoginFragment.this.getActivity().finish();
                } else {
                    ToastUtils.toast("登录出错");
                }
            }
        });

        controller.execute();
    }

    @OnClick(R.id.forgotPwdTextView)
    public void forgotPwd() {
        startActivity(new Intent(getActivity(), ForgotPwdActivity.class));
    }

    @OnClick(R.id.registerTextView)
    public void register() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
