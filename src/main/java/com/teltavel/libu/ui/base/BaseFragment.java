package com.teltavel.libu.ui.base;

import android.support.v4.app.Fragment;

import com.b.a.b_2;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        // The runtime subclass's simple name is passed, not "BaseFragment", so each subclass gets
        // its own key.
        super.onResume();
        b_2.aD(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.aE(this.getClass().getSimpleName());
    }
}
