/*
 * Binds the five views of a ProfileEditActivity (toolbar, mobile label, gender tag layout,
 * nickname and email inputs) to its fields by resource id, and nulls all five on unbind so the
 * activity keeps no view references afterwards.
 */
package com.teltavel.libu.me.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProfileEditActivity$$ViewBinder<T extends ProfileEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The mobile view is cast only to TextView, the declared type of its field, and sexFlowLayout
    // to TagFlowLayout; castView fails if the layout holds another widget type under the id.
    view = finder.findRequiredView(source, R.id.mobileEditText, "field 'mobileEditText'");
    target.mobileEditText = finder.castView(view, R.id.mobileEditText, "field 'mobileEditText'");
    view = finder.findRequiredView(source, R.id.sexFlowLayout, "field 'sexFlowLayout'");
    target.sexFlowLayout = finder.castView(view, R.id.sexFlowLayout, "field 'sexFlowLayout'");
    view = finder.findRequiredView(source, R.id.nickNameEditText, "field 'nickNameEditText'");
    target.nickNameEditText = finder.castView(view, R.id.nickNameEditText, "field 'nickNameEditText'");
    view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mobileEditText = null;
    target.sexFlowLayout = null;
    target.nickNameEditText = null;
    target.emailEditText = null;
  }
}
