package com.teltavel.libu.me.listener;

/**
 * The host of the register and forgot-password steps: the step fragments move the flow on
 * through it.
 */
public interface RegisterFlowListener {
    void showValidateFragment();

    void showSecurityCodeFragment(String mobile);

    void showRegisterFragment(String mobile);

    void submitRegistration(String mobile, String password);
}
