/*
 * Runs a password-reset flow in one content container by swapping fragments: it opens on
 * ValidateFragment, and the fragments call the RegisterFlowListener methods to move to the
 * security-code or new-password step. currentFragment records the step on screen, so the toolbar's
 * edit menu item can run that step's action through performEdit. submitRegistration ends the flow:
 * it posts the mobile and new password to the reset endpoint, then toasts and closes the activity
 * on success.
 */
package com.teltavel.libu.me.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.me.listener.RegisterFlowListener;
import com.teltavel.libu.me.fragment.ForgotPwdFragment;
import com.teltavel.libu.me.fragment.SecurityCodeFragment;
import com.teltavel.libu.me.fragment.ValidateFragment;
import com.teltavel.libu.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class ForgotPwdActivity extends BaseActivity implements RegisterFlowListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Must be assigned together with each replaceFragment call, or performEdit acts on a step that
     * is no longer shown.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.me_forgot_pwd_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        /**添加返回按钮**/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // Each time initView runs, the flow restarts at the validation step.
        currentFragment = ValidateFragment.newInstance();
        replaceFragment(R.id.contentFragmentLayout, currentFragment);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.edit == item.getItemId()) {

            performEdit();
        }

        // The edit item is not consumed here; super still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRegisterFragment(String mobile) {
        currentFragment = ForgotPwdFragment.newInstance(mobile);
        replaceFragment(R.id.contentFragmentLayout, currentFragment);
    }

    @Override
    public void submitRegistration(String mobile, String password) {//最后更新（重新）设置密码
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("password", password);

        // Only onSuccess is overridden, so this screen is finished only after a successful
        // request.
        new VolleyController(getClass().getSimpleName(), ApiUrls.RESET_PASSWORD, maps, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController volleyController, Object o) {
                ToastUtils.toast("密码已找回,请登录");
                finish();
            }
        }).execute();
    }

    @Override
    public void showValidateFragment() {
        currentFragment = ValidateFragment.newInstance();
        replaceFragment(R.id.contentFragmentLayout, currentFragment);
    }

    @Override
    public void showSecurityCodeFragment(String mobile) {
        currentFragment = SecurityCodeFragment.newInstance(mobile);
        replaceFragment(R.id.contentFragmentLayout, currentFragment);
    }

    public void performEdit() {

        // A null currentFragment, or any other fragment type, falls through every branch, so the
        // menu item then does nothing.
        if (currentFragment instanceof ValidateFragment) {
            ((ValidateFragment) currentFragment).sendSecurityCode();
        } else if (currentFragment instanceof ForgotPwdFragment) {
            ((ForgotPwdFragment) currentFragment).submitNewPassword();
        } else if (currentFragment instanceof SecurityCodeFragment) {
            ((SecurityCodeFragment) currentFragment).verifyCode();
        }
    }
}
