/*
 * Middle step of registration: takes the code the user typed, checks it with
 * CIAService.verifyOnline, and moves the flow through the host's RegisterFlowListener according to
 * the result code. Success advances to the password step with the phone number from the arguments.
 * Result codes 104 and 112 send the user back to the phone step, and any other code shows the
 * returned description as a toast.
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

public class SecurityCodeFragment extends BaseFragment {
    @Bind(R.id.codeMaterialEditText)
    MaterialEditText codeMaterialEditText;

    private RegisterFlowListener listener;
    private String mobile;

    public static SecurityCodeFragment newInstance(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);

        SecurityCodeFragment fragment = new SecurityCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // mobile stays null if the fragment was created without arguments, and that null is what
        // showRegisterFragment would receive.
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is cast from the host activity, so the host must implement
        // RegisterFlowListener.
        listener = (RegisterFlowListener) getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_register_security_code_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * The trimmed code goes to CIAService.verifyOnline, and the resultCode passed to the callback
     * picks the next step.
     */
    public void verifyCode() {
        String code = codeMaterialEditText.getText().toString().trim();
        // An empty entry is sent as an empty string, since no local check is made. Each branch
        // checks listener for null, which is only the case before onAttach has run.
        CIAService.verifyOnline(code, new VerifyCallback() {
            @Override
            public void onResult(int resultCode, String description, String data) {
                switch (resultCode) {
                    case CIAService.CODE_SUCCESS:
                        // 校验通过后进入设置密码
                        if (listener != null) {
                            listener.showRegisterFragment(mobile);
                        }
                        break;
                    // Both codes share one branch by fallthrough. showValidateFragment creates a
                    // fresh phone step, so the number typed earlier is not kept.
                    case 104:
                    case 112:
                        // 回到手机号验证
                        if (listener != null) {
                            listener.showValidateFragment();
                        }
                        break;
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
