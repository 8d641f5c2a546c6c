/*
 * Assigns LiveFragment's tab bar and two home views from the layout by id, and nulls them on
 * unbind. Each assignment uses a required typed lookup that fails, naming the field, if the view
 * is missing or has the wrong type.
 */
package com.teltavel.libu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.teltavel.libu.R;
import com.teltavel.libu.ui.view.LiveExpensesHomeView;
import com.teltavel.libu.ui.view.LiveIncomeHomeView;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.liveExpensesHomeView = Utils.findRequiredViewAsType(source, R.id.liveExpensesHomeView, "field 'liveExpensesHomeView'", LiveExpensesHomeView.class);
        target.liveIncomeHomeView = Utils.findRequiredViewAsType(source, R.id.liveIncomeHomeView, "field 'liveIncomeHomeView'", LiveIncomeHomeView.class);
    }

    @Override
    public void unbind() {
        LiveFragment target = this.target;
        // Unbinding twice throws. Target is set to null before the fields are cleared, so the
        // second call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view references so the fragment no longer holds the destroyed layout.
        target.tabLayout = null;
        target.liveExpensesHomeView = null;
        target.liveIncomeHomeView = null;
    }
}
