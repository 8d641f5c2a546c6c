/*
 * Binds ExpensesDetailActivity's toolbar field to the view with id toolbar, and unbind sets that
 * field back to null.
 */
package com.teltavel.libu.expenses.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;

public class ExpensesDetailActivity$$ViewBinder<T extends com.teltavel.libu.expenses.activity.ExpensesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails with the quoted description when the layout has no toolbar view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
