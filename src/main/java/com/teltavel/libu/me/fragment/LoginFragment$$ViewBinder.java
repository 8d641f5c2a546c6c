/*
 * Wires the login screen's views onto a LoginFragment. It fills the mobile and password input
 * fields and attaches click listeners on the two text links that call forgotPwd and register.
 * Every lookup is required, so a view id missing from the layout makes bind fail. Unbind clears
 * only the two input fields; the click listeners stay on their views.
 */
package com.teltavel.libu.me.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobileMaterialEditText, "field 'mobileMaterialEditText'");
    target.mobileMaterialEditText = finder.castView(view, R.id.mobileMaterialEditText, "field 'mobileMaterialEditText'");
    view = finder.findRequiredView(source, R.id.passwordMaterialEditText, "field 'passwordMaterialEditText'");
    target.passwordMaterialEditText = finder.castView(view, R.id.passwordMaterialEditText, "field 'passwordMaterialEditText'");
    view = finder.findRequiredView(source, R.id.forgotPwdTextView, "method 'forgotPwd'");
    // The debouncing listener drops clicks that arrive while a previous one is still pending, so a
    // quick double tap calls forgotPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.registerTextView, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mobileMaterialEditText = null;
    target.passwordMaterialEditText = null;
  }
}
