/*
 * Binds the invite-rank screen's toolbar, list and banner container by view id. A missing view or
 * a wrong type fails at bind time.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class InviteRankActivity_ViewBinding implements Unbinder {

	private InviteRankActivity activity;

	/**
	 * Each lookup throws if the id is absent or the view has another type. The error text names
	 * the field.
	 */
	public InviteRankActivity_ViewBinding(InviteRankActivity target, View source) {
		this.activity = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
				"field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
				"field 'recyclerView'", RecyclerView.class);
		target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout,
				"field 'adLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		InviteRankActivity activity = this.activity;
		if (activity == null) {
			// A second unbind call throws instead of silently clearing the fields again.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.toolbar = null;
		activity.recyclerView = null;
		activity.adLayout = null;
	}
}
