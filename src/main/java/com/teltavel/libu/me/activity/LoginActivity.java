/*
 * Shows the login screen: initView binds the toolbar, sets it as the action bar and places a
 * LoginFragment in the content container, and the toolbar's edit menu item sends the login request
 * through that fragment. No back arrow or navigation listener is set up here.
 */
package com.teltavel.libu.me.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.me.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the same instance that replaceFragment put on screen, so login() runs on the fragment
     * actually shown.
     */
    private LoginFragment loginFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        loginFragment = LoginFragment.newInstance();
        replaceFragment(R.id.contentFragmentLayout, loginFragment);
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

        return super.onOptionsItemSelected(item);
    }

    /**
     * 发送登录请求
     */
    public void performEdit() {
        // loginFragment is assigned in initView, so this relies on the menu being used only after
        // that.
        loginFragment.login();
    }
}
