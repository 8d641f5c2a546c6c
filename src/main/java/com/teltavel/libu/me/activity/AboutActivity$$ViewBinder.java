/*
 * Copies the toolbar, version label and web view of an AboutActivity out of its view tree by
 * resource id into the matching fields, and clears those three fields again on unbind.
 */
package com.teltavel.libu.me.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltavel.libu.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error thrown when the id is missing or when castView
    // finds the wrong view type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.versionTextView, "field 'versionTextView'");
    target.versionTextView = finder.castView(view, R.id.versionTextView, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.chrome, "field 'chrome'");
    target.chrome = finder.castView(view, R.id.chrome, "field 'chrome'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.versionTextView = null;
    target.chrome = null;
  }
}
