/*
 * Looks up LiveExpensesTypeActivity's toolbar, both lists and ad container in the given source
 * view and assigns them to its fields. A lookup fails with the quoted field description when a
 * view is missing or has another type. unbind clears those fields and throws IllegalStateException
 * if called twice.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

//注解绑定
public class LiveExpensesTypeActivity_ViewBinding implements Unbinder {//移除绑定
    /**
     * Held only until unbind; null afterwards marks the bindings as already cleared.
     */
    private LiveExpensesTypeActivity target;

    public LiveExpensesTypeActivity_ViewBinding(LiveExpensesTypeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LiveExpensesTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");//如果为空
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.typeRecyclerView = null;
        target.adLayout = null;
    }
}
