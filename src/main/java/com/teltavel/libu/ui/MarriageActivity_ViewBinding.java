/*
 * Binds MarriageActivity's toolbar and ad container fields and attaches a click handler on
 * maleDateEditText that calls onMaleDate. unbind() clears the fields and detaches the handler. A
 * second unbind throws because target is already null.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class MarriageActivity_ViewBinding implements Unbinder {
  private MarriageActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View maleDateView;

  public MarriageActivity_ViewBinding(final MarriageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.maleDateEditText, "method 'onMaleDate'");
    maleDateView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so quick
    // repeated taps produce one onMaleDate call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleDate();
      }
    });
  }

  @Override
  public void unbind() {
    MarriageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.adLayout = null;

    // Removing the listener drops the view's reference to target, after which the stored view is
    // released.
    maleDateView.setOnClickListener(null);
    maleDateView = null;
  }
}
