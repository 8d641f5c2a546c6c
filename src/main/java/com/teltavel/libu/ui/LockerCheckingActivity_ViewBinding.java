/*
 * Fills the four view fields of LockerCheckingActivity, the toolbar, the two pattern views and the
 * message text, from the layout, and clears them on unbind.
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

public class LockerCheckingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it is how a repeated unbind is detected.
   */
  private LockerCheckingActivity target;

  public LockerCheckingActivity_ViewBinding(LockerCheckingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name appears in the exception message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.patternIndicatorView = Utils.findRequiredViewAsType(source, R.id.patternIndicatorView,
              "field 'patternIndicatorView'", PatternIndicatorView.class);
      target.patternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'patternLockerView'",
              PatternLockerView.class);
      target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override public void unbind() {
      // A local copy is needed because the field is nulled before the views are cleared.
      LockerCheckingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.patternIndicatorView = null;
    target.patternLockerView = null;
    target.textView = null;
  }
}
