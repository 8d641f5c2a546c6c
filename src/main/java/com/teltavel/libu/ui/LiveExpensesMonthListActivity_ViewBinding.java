/*
 * Binds LiveExpensesMonthListActivity's four view fields from a source view and clears them again.
 * The constructor looks up each id and casts the view to the field's type, failing with the quoted
 * field description if a view is missing or has another type. unbind nulls the same fields and may
 * be called only once.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

//注解绑定
public class LiveExpensesMonthListActivity_ViewBinding implements Unbinder {//取消绑定
    /**
     * Nulled by unbind; a null value here is how a second unbind is detected.
     */
    private LiveExpensesMonthListActivity target;

    public LiveExpensesMonthListActivity_ViewBinding(LiveExpensesMonthListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LiveExpensesMonthListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");//如果为空
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.totalMoneyTextView = null;
        target.adLayout = null;
    }
}
