/*
 * Base screen that sets the layout a subclass supplies, then calls initView, initListeners and
 * initData in that order. It also reports each page's start and end through MobclickAgent under
 * the subclass's simple class name.
 */
package com.teltavel.libu.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends org.polaric.colorful.a_2 {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the three hooks so they can find its views; a subclass must
        // return a valid layout resource id.
        setContentView(getLayoutId());

        initView();
        initListeners();
        initData();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListeners() {

    }

    protected void replaceFragment(int res, Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after state has been saved, but
        // the swap can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(res, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
