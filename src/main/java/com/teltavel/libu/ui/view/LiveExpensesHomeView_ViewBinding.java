/*
 * Connects the annotated fields of LiveExpensesHomeView and its add handler to views in the
 * inflated layout, and undoes that on unbind. ButterKnife.bind on the view creates this object
 * with the view as both target and source. The constructor looks up each id in source and throws
 * an exception quoting the description string if a view is missing or has the wrong type. unbind
 * nulls every field and detaches the click listener, and it may be called only once.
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

public class LiveExpensesHomeView_ViewBinding implements Unbinder {
  private LiveExpensesHomeView target;

  /**
   * Kept apart from target.addButton so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View addButtonView;

  public LiveExpensesHomeView_ViewBinding(LiveExpensesHomeView target, View source) {
    this.target = target;

    View view;
    target.totalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTextView, "field 'totalMoneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'add'");
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", Button.class);
    addButtonView = view;
    // Clicks go through a debouncing listener, which suppresses rapid repeat taps before they
    // reach target.add().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.thisYearListView = Utils.findRequiredViewAsType(source, R.id.thisYearListView, "field 'thisYearListView'", ListView.class);
    target.thisMonthListView = Utils.findRequiredViewAsType(source, R.id.thisMonthListView, "field 'thisMonthListView'", ListView.class);
    target.thisMonthTextView = Utils.findRequiredViewAsType(source, R.id.thisMonthTextView, "field 'thisMonthTextView'", TextView.class);
    target.thisYearTextView = Utils.findRequiredViewAsType(source, R.id.thisYearTextView, "field 'thisYearTextView'", TextView.class);
    target.allYearTextView = Utils.findRequiredViewAsType(source, R.id.allYearTextView, "field 'allYearTextView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
    target.lineView3 = Utils.findRequiredView(source, R.id.lineView3, "field 'lineView3'");
    target.lineView4 = Utils.findRequiredView(source, R.id.lineView4, "field 'lineView4'");
    target.lineView5 = Utils.findRequiredView(source, R.id.lineView5, "field 'lineView5'");
    target.lineView6 = Utils.findRequiredView(source, R.id.lineView6, "field 'lineView6'");
  }

  @Override
  public void unbind() {
    LiveExpensesHomeView target = this.target;
    // A second call finds target already null, because the first call cleared it, and throws.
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

    // The listener is removed here as well, because nulling the field does not detach it from the
    // view.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
