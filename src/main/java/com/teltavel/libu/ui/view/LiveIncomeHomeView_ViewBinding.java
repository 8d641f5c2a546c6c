/*
 * Wires LiveIncomeHomeView's fields to views inside a source view hierarchy and attaches a
 * debounced click handler to the add button that calls target.add(). The constructor does all
 * lookups at once. unbind reverses them by nulling every bound field on the target and detaching
 * the click listener, and it may run only once per binding.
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

public class LiveIncomeHomeView_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so a second unbind call can be detected.
   */
  private LiveIncomeHomeView target;

  /**
   * Kept apart from target.addButton so the listener can still be removed after the target's
   * fields are cleared.
   */
  private View addButtonView;

  public LiveIncomeHomeView_ViewBinding(final LiveIncomeHomeView target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the ID is missing from source, and the description string
    // names the field in that error.
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // binding; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'add'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    addButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so rapid
    // taps call add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.thisYearListView = Utils.findRequiredViewAsType(source, R.id.thisYearListView, "field 'thisYearListView'", ListView.class);
    target.thisMonthListView = Utils.findRequiredViewAsType(source, R.id.thisMonthListView, "field 'thisMonthListView'", ListView.class);
    target.thisMonthTextView = Utils.findRequiredViewAsType(source, R.id.thisMonthTextView, "field 'thisMonthTextView'", TextView.class);
    target.thisYearTextView = Utils.findRequiredViewAsType(source, R.id.thisYearTextView, "field 'thisYearTextView'", TextView.class);
    target.allYearTextView = Utils.findRequiredViewAsType(source, R.id.allYearTextView, "field 'allYearTextView'", TextView.class);
    // The line views are bound as plain View, with no type check.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
    target.lineView3 = Utils.findRequiredView(source, R.id.lineView3, "field 'lineView3'");
    target.lineView4 = Utils.findRequiredView(source, R.id.lineView4, "field 'lineView4'");
    target.lineView5 = Utils.findRequiredView(source, R.id.lineView5, "field 'lineView5'");
    target.lineView6 = Utils.findRequiredView(source, R.id.lineView6, "field 'lineView6'");
  }

  @Override
  public void unbind() {
    LiveIncomeHomeView target = this.target;
    // The first call clears this.target, so a second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalMoneyTextView = null;
    target.addButton = null;
    target.listView = null;
    target.thisYearListView = null;
    target.thisMonthListView = null;
    target.thisMonthTextView = null;
    target.thisYearTextView = null;
    target.allYearTextView = null;
    target.lineView = null;
    target.lineView2 = null;
    target.lineView3 = null;
    target.lineView4 = null;
    target.lineView5 = null;
    target.lineView6 = null;

    // Uses the saved view rather than target.addButton, which was nulled above.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
