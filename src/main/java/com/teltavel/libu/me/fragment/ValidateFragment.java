/*
 * First step of registration: reads the phone number, asks CIAService.verify about it, and routes
 * the flow through the host's RegisterFlowListener according to the result. Success skips straight
 * to the password step, a result that asks for an SMS code opens the code entry step, and anything
 * else only shows the description. The same trimmed number is carried into whichever step follows.
 */
package com.teltavel.libu.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.VerifyCallback;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.me.listener.RegisterFlowListener;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ValidateFragment extends BaseFragment {
    @Bind(R.id.phoneMaterialEditText)
    MaterialEditText phoneMaterialEditText;

    private RegisterFlowListener listener;

    public static ValidateFragment newInstance() {
        return new ValidateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RegisterFlowListener or this cast throws.
        listener = (RegisterFlowListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_register_validate_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void sendSecurityCode() {
        // Declared final so the anonymous callback can read it. The number is captured at call
        // time, so later edits to the field do not change what is passed on.
        final String phone = phoneMaterialEditText.getText().toString().trim();

        CIAService.verify(phone, new VerifyCallback() {
            @Override
            public void onResult(int resultCode, String description, String data) {
                switch (resultCode) {
                    case CIAService.CODE_SUCCESS:
                        // 直接进入设置密码
                        ToastUtils.toast(description);
                        if (listener != null) {
                            listener.showRegisterFragment(phone);
                        }
                        break;
                    case CIAService.CODE_NEED_SMS_CODE:
                        // 需要输入验证码
                        if (listener != null) {
                            listener.showSecurityCodeFragment(phone);
                        }
                        break;
                    // On any other result this fragment stays on screen, so the user can correct
                    // the number and submit again from the toolbar.
                    default:
                        ToastUtils.toast(description);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
