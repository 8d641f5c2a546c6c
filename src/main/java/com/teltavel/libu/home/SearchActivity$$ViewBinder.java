/*
 * Binds SearchActivity's four view fields and clears them again. bind looks up each id in the
 * source with findRequiredView and casts the view to the field's type, so a missing id makes bind
 * fail instead of leaving a field null. unbind sets the same four fields back to null.
 */
package com.teltavel.libu.home;

import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.searchListView, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.searchListView, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * After this call the four fields are null, so any code that touches them must run between bind
   * and unbind.
   */
  @Override public void unbind(final T target) {
    target.toolbar = null;
    target.searchListView = null;
    target.searchEditText = null;
    target.listView = null;
  }
}
