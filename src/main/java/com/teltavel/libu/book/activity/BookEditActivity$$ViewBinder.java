/*
 * Wires BookEditActivity's views. bind looks up the toolbar and both edit texts in source by id
 * and casts each into the matching target field. It also attaches a click listener on the time
 * field that calls onTimeChecked. unbind sets the three fields back to null.
 */
package com.teltavel.libu.book.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltavel.libu.R;

public class BookEditActivity$$ViewBinder<T extends com.teltavel.libu.book.activity.BookEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");
    target.timeMaterialEditText = finder.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'");
    // A rapid double tap reaches onTimeChecked once, because the debouncing listener ignores
    // clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChecked();
      }
    });
    view = finder.findRequiredView(source, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
    target.nameMaterialEditText = finder.castView(view, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.timeMaterialEditText = null;
    target.nameMaterialEditText = null;
  }
}
