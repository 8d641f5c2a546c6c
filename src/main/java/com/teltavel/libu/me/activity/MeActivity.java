package com.teltavel.libu.me.activity;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;

public class MeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // An empty layout: 0 is no layout resource id, and setContentView(0) throws.
        return R.layout.me_activity;
    }
}
