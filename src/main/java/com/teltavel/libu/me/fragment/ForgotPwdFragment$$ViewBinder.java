/*
 * Finds the required password input by its id in the given source, casts it to the field's type
 * and stores it on the fragment during bind; unbind sets that field back to null.
 */
package com.teltavel.libu.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgotPwdFragment$$ViewBinder<T extends ForgotPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwdMaterialEditText, "field 'pwdMaterialEditText'");
    target.pwdMaterialEditText = finder.castView(view, R.id.pwdMaterialEditText, "field 'pwdMaterialEditText'");
  }

  @Override public void unbind(T target) {
    target.pwdMaterialEditText = null;
  }
}
