/*
 * Binds IncomeDetailActivity's toolbar. bind finds the required view with that id in source and
 * casts it into target.toolbar, and unbind sets the field back to null.
 */
package com.teltavel.libu.book.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;

public class IncomeDetailActivity$$ViewBinder<T extends com.teltavel.libu.book.activity.IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
