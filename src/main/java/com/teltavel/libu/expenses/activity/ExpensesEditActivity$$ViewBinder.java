/*
 * Connects ExpensesEditActivity's six view fields to their layout views by id and routes clicks on
 * the time field to onTimeChecked. bind looks up each view as required, casts it to the field's
 * type and stores it. unbind sets the same six fields back to null. The click listener stays
 * attached to the time view after unbind.
 */
package com.teltavel.libu.expenses.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExpensesEditActivity$$ViewBinder<T extends com.teltavel.libu.expenses.activity.ExpensesEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'");
    target.moneyMaterialEditText = finder.castView(view, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'");
    view = finder.findRequiredView(source, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
    target.nameMaterialEditText = finder.castView(view, R.id.nameMaterialEditText, "field 'nameMaterialEditText'");
    // The description names both the field and the method, because one view lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");
    target.timeMaterialEditText = finder.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'");
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap does not open
    // two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChecked();
      }
    });
    view = finder.findRequiredView(source, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'");
    target.remarkMaterialEditText = finder.castView(view, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'");
    view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
  }

  /**
   * Only field references are cleared here. The views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.moneyMaterialEditText = null;
    target.nameMaterialEditText = null;
    target.timeMaterialEditText = null;
    target.remarkMaterialEditText = null;
    target.tagFlowLayout = null;
  }
}
