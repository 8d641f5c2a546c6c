/*
 * Connects an ExpensesEditActivity to its inflated layout. The constructor fills the activity's
 * nine view fields and gives eight views click listeners that forward to its handlers: the date
 * and category fields open pickers, the delete and submit buttons send requests, and four amount
 * buttons all route to setMoney with the clicked button. Each view given a listener is kept in a
 * field so unbind can detach it; unbind then nulls the activity's fields and may run only once.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ExpensesEditActivity_ViewBinding implements Unbinder {
  private ExpensesEditActivity target;

  /**
   * The views below are kept only for unbind to clear their listeners; where a matching activity
   * field exists they are the same objects placed there.
   */
  private View viewTime;

  private View viewType;

  private View viewDelete;

  private View viewSubmit;

  private View viewTwo;

  private View viewThree;

  private View viewFive;

  private View viewTen;

  public ExpensesEditActivity_ViewBinding(final ExpensesEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing id reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");
    // castView checks that the found view is a MaterialEditText and fails with the field
    // description otherwise.
    target.timeMaterialEditText = Utils.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'", MaterialEditText.class);
    viewTime = view;
    // The debouncing listener drops a click arriving in quick succession after another, so a
    // double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeChecked();
      }
    });
    target.usernameMaterialEditText = Utils.findRequiredViewAsType(source, R.id.usernameMaterialEditText, "field 'usernameMaterialEditText'", MaterialEditText.class);
    target.moneyMaterialEditText = Utils.findRequiredViewAsType(source, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'", MaterialEditText.class);
    target.remarkMaterialEditText = Utils.findRequiredViewAsType(source, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.typeMaterialEditText, "field 'typeMaterialEditText' and method 'onTypeChecked'");
    target.typeMaterialEditText = Utils.castView(view, R.id.typeMaterialEditText, "field 'typeMaterialEditText'", MaterialEditText.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChecked();
      }
    });
    // delButton is bound and listened to whether or not it is visible; the activity sets its
    // visibility in initData.
    view = Utils.findRequiredView(source, R.id.delButton, "field 'delButton' and method 'delete'");
    target.delButton = Utils.castView(view, R.id.delButton, "field 'delButton'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'submit'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    // setMoney takes a Button, so the View passed to doClick is cast; castParam fails naming
    // setMoney if the clicked view is not a Button.
    view = Utils.findRequiredView(source, R.id.twoButton, "method 'setMoney'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.threeButton, "method 'setMoney'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fiveButton, "method 'setMoney'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tenButton, "method 'setMoney'");
    viewTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    ExpensesEditActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.timeMaterialEditText = null;
    target.usernameMaterialEditText = null;
    target.moneyMaterialEditText = null;
    target.remarkMaterialEditText = null;
    target.typeMaterialEditText = null;
    target.delButton = null;
    target.button = null;
    target.adLayout = null;

    // Detaching the listeners drops their references to the activity, which each holds through
    // target.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewTen.setOnClickListener(null);
    viewTen = null;
  }
}
