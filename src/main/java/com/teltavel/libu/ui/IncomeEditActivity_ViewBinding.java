/*
 * Connects IncomeEditActivity's annotated fields and click methods to the views of its layout, and
 * later detaches them. The constructor looks up each id in source, stores the view on the activity
 * and keeps its own reference to every clickable view. unbind uses those references to remove the
 * listeners, then clears both sides. The four quick-amount buttons share setMoney and are not
 * stored on the activity.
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

public class IncomeEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it has already run.
   */
  private IncomeEditActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View delButtonView;

  private View buttonView;

  private View twoButtonView;

  private View threeButtonView;

  private View fiveButtonView;

  private View tenButtonView;

  public IncomeEditActivity_ViewBinding(final IncomeEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view has another type; the
    // quoted text names the member in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.usernameMaterialEditText = Utils.findRequiredViewAsType(source, R.id.usernameMaterialEditText, "field 'usernameMaterialEditText'", MaterialEditText.class);
    target.moneyMaterialEditText = Utils.findRequiredViewAsType(source, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'", MaterialEditText.class);
    target.remarkMaterialEditText = Utils.findRequiredViewAsType(source, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'", MaterialEditText.class);
    // delButton is both a field and a click target, so the view is fetched once, cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.delButton, "field 'delButton' and method 'delete'");
    target.delButton = Utils.castView(view, R.id.delButton, "field 'delButton'", Button.class);
    delButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not call delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'submit'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The same debouncing guards submit, where a double tap would otherwise enqueue two add or
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    // setMoney takes a Button, so castParam converts the clicked View and fails with an error
    // naming setMoney if it is not a Button.
    view = Utils.findRequiredView(source, R.id.twoButton, "method 'setMoney'");
    twoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.threeButton, "method 'setMoney'");
    threeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fiveButton, "method 'setMoney'");
    fiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tenButton, "method 'setMoney'");
    tenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMoney(Utils.castParam(v, "doClick", 0, "setMoney", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    IncomeEditActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.usernameMaterialEditText = null;
    target.moneyMaterialEditText = null;
    target.remarkMaterialEditText = null;
    target.delButton = null;
    target.button = null;
    target.adLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    delButtonView.setOnClickListener(null);
    delButtonView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    twoButtonView.setOnClickListener(null);
    twoButtonView = null;
    threeButtonView.setOnClickListener(null);
    threeButtonView = null;
    fiveButtonView.setOnClickListener(null);
    fiveButtonView = null;
    tenButtonView.setOnClickListener(null);
    tenButtonView = null;
  }
}
