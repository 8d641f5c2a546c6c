/*
 * Fills the five view fields of an ExpensesListActivity from its layout and, in unbind, nulls them
 * again; no click listeners are attached here, since the activity sets its navigation and row
 * handlers in code.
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

public class ExpensesListActivity_ViewBinding implements Unbinder {
  private ExpensesListActivity target;

  public ExpensesListActivity_ViewBinding(ExpensesListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalExpensesTextView = Utils.findRequiredViewAsType(source, R.id.totalExpensesTextView, "field 'totalExpensesTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpensesListActivity target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.totalExpensesTextView = null;
    target.totalMoneyTextView = null;
    target.adLayout = null;
  }
}
