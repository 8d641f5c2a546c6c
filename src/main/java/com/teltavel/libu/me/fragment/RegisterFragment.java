/*
 * Final registration step: shows a password input for the phone number that earlier steps passed
 * in the arguments and sends both to the host activity's submitRegistration. The activity reaches
 * it through submitCurrentStep, which calls submitPassword when this fragment is current.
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

public class RegisterFragment extends BaseFragment {

    @Bind(R.id.pwdMaterialEditText)
    MaterialEditText pwdMaterialEditText;

    private RegisterFlowListener listener;
    private String mobile;

    public static RegisterFragment newInstance(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to implement RegisterFlowListener; otherwise the cast throws when the
        // fragment attaches.
        listener = (RegisterFlowListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without arguments keeps mobile null.
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_register_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The password is only trimmed here; no length check is made before it is handed to the
     * listener.
     */
    public void submitPassword() {
        if (listener != null) {
            listener.submitRegistration(mobile, pwdMaterialEditText.getText().toString().trim());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
