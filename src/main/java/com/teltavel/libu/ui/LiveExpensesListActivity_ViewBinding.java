/*
 * Binds the expense list screen's toolbar, list, total text and banner container by view id. A
 * missing view or a wrong type fails at bind time.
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

public class LiveExpensesListActivity_ViewBinding implements Unbinder {

	private LiveExpensesListActivity activity;

	/**
	 * Each lookup throws if its id is absent or has another type. The message names the field that
	 * failed.
	 */
	public LiveExpensesListActivity_ViewBinding(LiveExpensesListActivity target, View source) {
		this.activity = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
				"field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
				"field 'recyclerView'", RecyclerView.class);
		target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView,
				"field 'totalMoneyTextView'", TextView.class);
		target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout,
				"field 'adLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		LiveExpensesListActivity activity = this.activity;
		// A second unbind call throws instead of silently clearing the fields twice.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.toolbar = null;
		activity.recyclerView = null;
		activity.totalMoneyTextView = null;
		activity.adLayout = null;
	}
}
