/*
 * Wires ExpensesHomeView's fields to views found by id in the source view, and routes addButton
 * clicks to target.add() through a debouncing listener. Every lookup is required, so a missing id
 * or a wrong view type fails in the constructor instead of leaving a null field. unbind() may run
 * only once: it clears the target reference, every bound field and the button's listener.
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

public class ExpensesHomeView_ViewBinding implements Unbinder {
  private ExpensesHomeView target;

  private View addButtonView;

  public ExpensesHomeView_ViewBinding(final ExpensesHomeView target, View source) {
    this.target = target;

    target.totalYearTextView = Utils.findRequiredViewAsType(source, R.id.totalYearTextView, "field 'totalYearTextView'", TextView.class);
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    // The add button is both a field and a click target. It is looked up once, cast for the field,
    // and kept in addButtonView for unbind().
    View view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'add'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    addButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap does not run add() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.thisYearListView = Utils.findRequiredViewAsType(source, R.id.thisYearListView, "field 'thisYearListView'", ListView.class);
    target.thisYearTextView = Utils.findRequiredViewAsType(source, R.id.thisYearTextView, "field 'thisYearTextView'", TextView.class);
    target.allYearTextView = Utils.findRequiredViewAsType(source, R.id.allYearTextView, "field 'allYearTextView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
    target.lineView3 = Utils.findRequiredView(source, R.id.lineView3, "field 'lineView3'");
    target.lineView4 = Utils.findRequiredView(source, R.id.lineView4, "field 'lineView4'");
  }

  @Override
  public void unbind() {
    ExpensesHomeView target = this.target;
    // target is nulled just below, before the fields are cleared, so any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalYearTextView = null;
    target.totalMoneyTextView = null;
    target.addButton = null;
    target.listView = null;
    target.thisYearListView = null;
    target.thisYearTextView = null;
    target.allYearTextView = null;
    target.lineView = null;
    target.lineView2 = null;
    target.lineView3 = null;
    target.lineView4 = null;

    // Removing the listener stops the button holding a reference to target through the anonymous
    // listener.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
