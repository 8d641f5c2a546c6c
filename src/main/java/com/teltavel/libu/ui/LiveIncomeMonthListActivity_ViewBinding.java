/*
 * Fills the four view fields of LiveIncomeMonthListActivity from the inflated layout and clears
 * them on unbind.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class LiveIncomeMonthListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which lets a second unbind be detected.
   */
  private LiveIncomeMonthListActivity target;

  public LiveIncomeMonthListActivity_ViewBinding(LiveIncomeMonthListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.totalMoneyTextView =
            Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
      target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
      // Copied into a local variable first, because the field is nulled before the views are
      // cleared.
      LiveIncomeMonthListActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.totalMoneyTextView = null;
    target.adLayout = null;
  }
}
