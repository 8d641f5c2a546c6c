package com.teltavel.libu.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.api.AccountStore;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.me.activity.LoginActivity;
import com.teltavel.libu.ui.LockerCheckingActivity;
import com.teltavel.libu.ui.MainActivity;
import com.teltavel.libu.util.StringUtils;

/**
 * Splash screen. After a fixed delay it opens the main screen if a user is stored (the gesture check
 * first when a gesture password is set), or the login screen if not.
 */
public class WelcomeActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in effect when the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_welcome;
    }

    @Override
    protected void initData() {
        // The target is chosen now, not when the delay ends.
        final Intent intent = new Intent();
        if (LocalCache.loadUser() != null) {
            intent.setClass(this, StringUtils.isBlank(AccountStore.getGesturePassword()) ? MainActivity.class : LockerCheckingActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                // Finishing the screen keeps Back from returning to it.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
