/*
 * Binds the toolbar, mobile label and the nickname, email and gender inputs of a ProfileActivity
 * to its fields by resource id, and nulls all five on unbind so the activity keeps no view
 * references afterwards.
 */
package com.teltavel.libu.me.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mobileTextView, "field 'mobileTextView'");
    target.mobileTextView = finder.castView(view, R.id.mobileTextView, "field 'mobileTextView'");
    // castView checks the three MaterialEditText views and the TextView against their fields'
    // declared types, so a layout with another widget type under one of these ids fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.nickNameEditText, "field 'nickNameEditText'");
    target.nickNameEditText = finder.castView(view, R.id.nickNameEditText, "field 'nickNameEditText'");
    view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.sexEditText, "field 'sexEditText'");
    target.sexEditText = finder.castView(view, R.id.sexEditText, "field 'sexEditText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mobileTextView = null;
    target.nickNameEditText = null;
    target.emailEditText = null;
    target.sexEditText = null;
  }
}
