/*
 * Wires an ExcelActivity to its layout: the constructor looks up the toolbar and ad container into
 * the activity's fields and attaches click listeners to the income and expenses buttons that call
 * back into the activity, while unbind reverses all of it so the activity and its views can be
 * released.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class ExcelActivity_ViewBinding implements Unbinder {
  private ExcelActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the income button.
   */
  private View viewIncomeButton;

  private View viewExpensesButton;

  public ExcelActivity_ViewBinding(final ExcelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.incomeButton, "method 'income'");
    viewIncomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.income();
      }
    });
    view = Utils.findRequiredView(source, R.id.expensesButton, "method 'expenses'");
    viewExpensesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expenses();
      }
    });
  }

  @Override
  public void unbind() {
    ExcelActivity target = this.target;
    // unbind may run once; a second call finds target already cleared and throws before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.adLayout = null;

    viewIncomeButton.setOnClickListener(null);
    viewIncomeButton = null;
    viewExpensesButton.setOnClickListener(null);
    viewExpensesButton = null;
  }
}
