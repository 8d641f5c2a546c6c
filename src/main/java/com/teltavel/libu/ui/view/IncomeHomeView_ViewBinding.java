/*
 * Assigns IncomeHomeView's bound fields from views found by id in the source view, and routes
 * addButton clicks to target.addBook(). Each lookup is required, so a missing or mistyped view
 * fails here in the constructor. unbind() may run only once and clears the target, all bound
 * fields and the button listener.
 */
package com.teltavel.libu.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class IncomeHomeView_ViewBinding implements Unbinder {
  private IncomeHomeView target;

  private View addButtonView;

  public IncomeHomeView_ViewBinding(final IncomeHomeView target, View source) {
    this.target = target;

    target.totalBookTextView = Utils.findRequiredViewAsType(source, R.id.totalBookTextView, "field 'totalBookTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    // One lookup serves both the addButton field and the click binding. The view is kept in
    // addButtonView so unbind() can detach its listener.
    View view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'addBook'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBook();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.allBookTextView = Utils.findRequiredViewAsType(source, R.id.allBookTextView, "field 'allBookTextView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
  }

  @Override
  public void unbind() {
    IncomeHomeView target = this.target;
    // A second unbind() throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalBookTextView = null;
    target.totalMoneyTextView = null;
    target.addButton = null;
    target.listView = null;
    target.allBookTextView = null;
    target.lineView = null;
    target.lineView2 = null;

    // Removing the listener stops the button from keeping target reachable through the anonymous
    // listener.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
