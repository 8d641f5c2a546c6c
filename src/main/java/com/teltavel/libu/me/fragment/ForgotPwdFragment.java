/*
 * Shows a password input for a phone number passed in through the fragment arguments and hands the
 * trimmed password, together with that number, to the host activity through the flow listener. The
 * number is stored by setArguments in newInstance and read back in onCreate, so it survives until
 * submitNewPassword uses it.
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

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.me.listener.RegisterFlowListener;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgotPwdFragment extends BaseFragment {
    @Bind(R.id.pwdMaterialEditText)
    MaterialEditText pwdMaterialEditText;

    private RegisterFlowListener listener;
    private String mobile;

    public static ForgotPwdFragment newInstance(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);

        ForgotPwdFragment fragment = new ForgotPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement RegisterFlowListener; any other host
        // throws ClassCastException here.
        listener = (RegisterFlowListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without arguments keeps mobile null, and that null is what gets
        // submitted.
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_forgot_pwd_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    public void submitNewPassword() {
        // While no host has been attached, listener stays null and nothing is sent.
        if (listener != null){
            listener.submitRegistration(mobile, pwdMaterialEditText.getText().toString().trim());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
