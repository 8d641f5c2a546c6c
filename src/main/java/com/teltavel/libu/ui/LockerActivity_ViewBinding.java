/*
 * Fills the four view fields of LockerActivity, the toolbar, the two pattern views and the message
 * text, from the layout, and clears them on unbind.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.teltavel.libu.R;

public class LockerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it lets a repeated unbind be detected.
   */
  private LockerActivity target;

  public LockerActivity_ViewBinding(LockerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or the view has another
    // type; the quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.patternIndicatorView = Utils.findRequiredViewAsType(source, R.id.patternIndicatorView,
              "field 'patternIndicatorView'", PatternIndicatorView.class);
      target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'patternLockerView'",
              PatternLockerView.class);
      target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override public void unbind() {
      // Copied locally because the field is cleared before the views are.
      LockerActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.patternIndicatorView = null;
    target.patternLockerView = null;
    target.textView = null;
  }
}
