package com.teltavel.libu.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Finds the required code input by its id in the given source, casts it to the field's type and
 * stores it on the fragment during bind; unbind sets that field back to null.
 */
public class SecurityCodeFragment$$ViewBinder<T extends SecurityCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeMaterialEditText, "field 'codeMaterialEditText'");
    target.codeMaterialEditText = finder.castView(view, R.id.codeMaterialEditText, "field 'codeMaterialEditText'");
  }

  @Override public void unbind(T target) {
    target.codeMaterialEditText = null;
  }
}
