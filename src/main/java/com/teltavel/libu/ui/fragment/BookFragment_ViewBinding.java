/*
 * Fills BookFragment's four view fields from the inflated layout by id and type, and clears them
 * again on unbind. Each lookup is required, so a missing id or a wrong view type fails with an
 * error naming the field.
 */
package com.teltavel.libu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.teltavel.libu.R;
import com.teltavel.libu.ui.view.ExpensesHomeView;
import com.teltavel.libu.ui.view.IncomeHomeView;
import com.teltavel.libu.ui.view.SearchHomeView;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    public BookFragment_ViewBinding(BookFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.incomeHomeView = Utils.findRequiredViewAsType(source, R.id.incomeHomeView, "field 'incomeHomeView'", IncomeHomeView.class);
        target.expensesHomeView = Utils.findRequiredViewAsType(source, R.id.expensesHomeView, "field 'expensesHomeView'", ExpensesHomeView.class);
        target.searchHomeView = Utils.findRequiredViewAsType(source, R.id.searchHomeView, "field 'searchHomeView'", SearchHomeView.class);
    }

    @Override
    public void unbind() {
        BookFragment target = this.target;
        // A second unbind is an error, not a no-op. Target is nulled before the fields are
        // cleared, so a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree.
        target.tabLayout = null;
        target.incomeHomeView = null;
        target.expensesHomeView = null;
        target.searchHomeView = null;
    }
}
