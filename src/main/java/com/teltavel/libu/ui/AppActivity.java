package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;

/**
 * The apps page of the settings: a short note where other apps would be recommended.
 */
public class AppActivity extends BaseActivity {

    private Toolbar toolbar;
    private RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_app_activity;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        adLayout = findViewById(R.id.adLayout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("应用推荐");
        BannerHelper.showBanner(this, adLayout);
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
}
