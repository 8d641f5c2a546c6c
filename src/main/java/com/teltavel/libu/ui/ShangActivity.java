package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;

/**
 * The tip page: the code to scan for a tip, and a line of thanks.
 */
public class ShangActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.me_shang_activity;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("打赏");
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
