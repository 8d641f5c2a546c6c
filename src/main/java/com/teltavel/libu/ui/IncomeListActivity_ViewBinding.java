/*
 * Binds IncomeListActivity's toolbar, list, two total labels and banner container from the layout,
 * and wires the add button to add(). unbind reverses this and may run only once.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class IncomeListActivity_ViewBinding implements Unbinder {
  private IncomeListActivity target;

  private View addButtonView;

  public IncomeListActivity_ViewBinding(final IncomeListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalIncomeTextView = Utils.findRequiredViewAsType(source, R.id.totalIncomeTextView, "field 'totalIncomeTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    // The add button is a click target but not a field, so its view is kept here only to detach
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.addButton, "method 'add'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.totalIncomeTextView = null;
    target.totalMoneyTextView = null;
    target.adLayout = null;

    // Detaching the listener drops its captured reference to target.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
