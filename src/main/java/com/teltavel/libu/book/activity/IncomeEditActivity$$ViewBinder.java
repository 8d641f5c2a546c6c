/*
 * Binds IncomeEditActivity's views. bind finds the required toolbar and the money, name and remark
 * edit texts in source by id and casts each into its target field, and unbind sets all four fields
 * back to null. No click listeners are attached; the activity acts through its menu.
 */
package com.teltavel.libu.book.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltavel.libu.R;

public class IncomeEditActivity$$ViewBinder<T extends com.teltavel.libu.book.activity.IncomeEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each lookup is required, so a layout missing one of these ids makes bind throw instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'");
    target.moneyMaterialEditText = finder.castView(view, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'");
    view = finder.findRequiredView(source, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
    target.nameMaterialEditText = finder.castView(view, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
    view = finder.findRequiredView(source, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'");
    target.remarkMaterialEditText = finder.castView(view, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.moneyMaterialEditText = null;
    target.nameMaterialEditText = null;
    target.remarkMaterialEditText = null;
  }
}
