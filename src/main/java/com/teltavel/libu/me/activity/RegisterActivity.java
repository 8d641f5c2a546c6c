/*
 * Hosts a registration flow that runs in steps inside one content container, swapping a step
 * fragment in and out and remembering which one is shown. The activity starts on the phone step.
 * The step fragments call back through the flow listener methods either to move to another step or
 * to send the final mobile and password to the register endpoint. The toolbar menu item drives
 * whichever step is shown through submitCurrentStep, which picks the action from the current
 * fragment's type.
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
import com.teltavel.libu.me.fragment.RegisterFragment;
import com.teltavel.libu.me.fragment.SecurityCodeFragment;
import com.teltavel.libu.me.fragment.ValidateFragment;
import com.teltavel.libu.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：验证手机号、校验验证码、设置密码
 */
public class RegisterActivity extends BaseActivity implements RegisterFlowListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set alongside every replaceFragment call, so that submitCurrentStep dispatches to the
     * fragment actually on screen.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.me_register_activity;
    }

    @Override
    protected void initView() {
        // Binding must come before setSupportActionBar, since the toolbar field is only filled in
        // by this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        currentFragment = ValidateFragment.newInstance();
        replaceFragment(R.id.contentFragmentLayout, currentFragment);

    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Only the edit item triggers a step. The call still falls through to the base handling,
        // so other items keep their default behaviour.
        if (R.id.edit == item.getItemId()) {
            submitCurrentStep();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRegisterFragment(String mobile) {
        currentFragment = RegisterFragment.newInstance(mobile);
        replaceFragment(R.id.contentFragmentLayout, currentFragment);
    }

    @Override
    public void submitRegistration(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);

        // On success the response model is not inspected: any successful reply shows the toast and
        // finishes this activity.
        VolleyController controller = new VolleyController(getClass().getSimpleName(), ApiUrls.REGISTER, params, new HttpCallback(){
            @Override
            public void onSuccess(VolleyController controller, Object object) {
                handleResponse(controller, (BaseModel) object);
            }

            public void handleResponse(VolleyController controller, BaseModel model) {
                ToastUtils.toast("注册成功,请登录");
                RegisterActivity.this.finish();
            }
        });

        controller.execute();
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


    public void submitCurrentStep() {
        // A fragment of any other type, or a null one, matches no branch, so the menu click does
        // nothing.
        if (currentFragment instanceof ValidateFragment) {
            ((ValidateFragment) currentFragment).sendSecurityCode();
        } else if (currentFragment instanceof RegisterFragment) {
            ((RegisterFragment) currentFragment).submitPassword();
        } else if (currentFragment instanceof SecurityCodeFragment) {
            ((SecurityCodeFragment) currentFragment).verifyCode();
        }
    }
}
