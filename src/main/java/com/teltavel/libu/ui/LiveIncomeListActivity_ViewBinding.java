/*
 * Fills the four view fields of LiveIncomeListActivity from the inflated layout and clears them
 * again on unbind.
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

public class LiveIncomeListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null, which is how a second unbind is detected.
   */
  private LiveIncomeListActivity target;

  public LiveIncomeListActivity_ViewBinding(LiveIncomeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error message.
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalMoneyTextView =
            Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    // A local copy is taken because the field is nulled before the views are cleared.
    LiveIncomeListActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.totalMoneyTextView = null;
    target.adLayout = null;
  }
}
