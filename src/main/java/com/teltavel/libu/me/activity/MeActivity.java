package com.teltavel.libu.me.activity;

import com.teltavel.libu.ui.base.BaseActivity;

public class MeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Returns 0 instead of a layout resource id.
        return 0;
    }
}
