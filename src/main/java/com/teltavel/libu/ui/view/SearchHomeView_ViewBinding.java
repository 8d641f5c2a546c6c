/*
 * Binds SearchHomeView's four annotated fields to views found in the source hierarchy and clears
 * them on unbind. Each lookup fails if its ID is absent. unbind throws if called a second time,
 * since the first call nulls the stored target.
 */
package com.teltavel.libu.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class SearchHomeView_ViewBinding implements Unbinder {
  private SearchHomeView target;

  public SearchHomeView_ViewBinding(SearchHomeView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    // lineView is bound as a plain View, so no type cast is checked.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    SearchHomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView = null;
    target.countTextView = null;
    target.lineView = null;
  }
}
