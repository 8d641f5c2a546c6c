/*
 * Connects BookEditActivity's annotated fields to views in the inflated layout and wires the three
 * click targets to onTimeChecked, delete and submit. The constructor does every lookup at once and
 * keeps the clickable views so unbind can detach their listeners. unbind then clears the
 * activity's fields and may run only once per binding.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BookEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which marks the binding as cleared.
   */
  private BookEditActivity target;

  /**
   * Kept apart from the target's field because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View timeView;

  private View delButtonView;

  private View buttonView;

  public BookEditActivity_ViewBinding(final BookEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, with a message naming the field, when the id is absent
    // or has a different type, so layout mismatches surface at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");
    target.timeMaterialEditText = Utils.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'", MaterialEditText.class);
    timeView = view;
    // A debounced listener ignores further clicks until the main thread re-enables them after the
    // first, which keeps a double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeChecked();
      }
    });
    target.nameMaterialEditText = Utils.findRequiredViewAsType(source, R.id.nameMaterialEditText, "field 'nameMaterialEditText'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.delButton, "field 'delButton' and method 'delete'");
    target.delButton = Utils.castView(view, R.id.delButton, "field 'delButton'", Button.class);
    delButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'submit'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookEditActivity target = this.target;
    // A second unbind call throws instead of running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.timeMaterialEditText = null;
    target.nameMaterialEditText = null;
    target.delButton = null;
    target.button = null;
    target.adLayout = null;

    // Removing the listeners drops the anonymous classes, each of which captures target.
    timeView.setOnClickListener(null);
    timeView = null;
    delButtonView.setOnClickListener(null);
    delButtonView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
