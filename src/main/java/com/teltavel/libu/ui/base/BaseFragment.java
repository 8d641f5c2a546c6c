/*
 * Reports each fragment's visible span to MobclickAgent as a page: it opens in onResume and closes
 * in onPause, under the subclass's simple class name.
 */
package com.teltavel.libu.ui.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
