/*
 * Binds CalendarActivity's toolbar, date field, query button, eight result text views and ad
 * container from the inflated layout. Clicks on the date field go to onTimeChecked and clicks on
 * the button go to submit. The two clickable views are also kept here so unbind can detach their
 * listeners after clearing every bound field of the activity. A binding can be cleared only once.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is live.
   */
  private CalendarActivity target;

  /**
   * Held so its listener can still be removed after target.timeMaterialEditText is nulled.
   */
  private View timeView;

  private View buttonView;

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view serves as both the field and the click source, so it is fetched once and then
    // cast with its own error text.
    view = Utils.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");
    target.timeMaterialEditText = Utils.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'", MaterialEditText.class);
    timeView = view;
    // A debounced listener ignores a repeat click until the main thread re-enables clicks, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeChecked();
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
    // These are plain lookups without listeners. Any missing id or type mismatch throws here with
    // a message naming the field.
    target.nongliTextView = Utils.findRequiredViewAsType(source, R.id.nongliTextView, "field 'nongliTextView'", TextView.class);
    target.shengxiaoTextView = Utils.findRequiredViewAsType(source, R.id.shengxiaoTextView, "field 'shengxiaoTextView'", TextView.class);
    target.yiTextView = Utils.findRequiredViewAsType(source, R.id.yiTextView, "field 'yiTextView'", TextView.class);
    target.jiTextView = Utils.findRequiredViewAsType(source, R.id.jiTextView, "field 'jiTextView'", TextView.class);
    target.jixingTextView = Utils.findRequiredViewAsType(source, R.id.jixingTextView, "field 'jixingTextView'", TextView.class);
    target.xiongshenTextView = Utils.findRequiredViewAsType(source, R.id.xiongshenTextView, "field 'xiongshenTextView'", TextView.class);
    target.taishenTextView = Utils.findRequiredViewAsType(source, R.id.taishenTextView, "field 'taishenTextView'", TextView.class);
    target.chongshaTextView = Utils.findRequiredViewAsType(source, R.id.chongshaTextView, "field 'chongshaTextView'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.timeMaterialEditText = null;
    target.button = null;
    target.nongliTextView = null;
    target.shengxiaoTextView = null;
    target.yiTextView = null;
    target.jiTextView = null;
    target.jixingTextView = null;
    target.xiongshenTextView = null;
    target.taishenTextView = null;
    target.chongshaTextView = null;
    target.adLayout = null;

    // Listener removal comes after the fields are cleared but uses the separately held views, so
    // it still reaches them.
    timeView.setOnClickListener(null);
    timeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
