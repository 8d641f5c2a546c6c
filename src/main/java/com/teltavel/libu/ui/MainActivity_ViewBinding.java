/*
 * Looks up MainActivity's four views by id, the bottom navigation, pager, toolbar and ad
 * container. It assigns them to the matching fields and throws if any id is missing or has the
 * wrong type. unbind() clears all four fields, and a second call throws because target is already
 * null. The lookups must happen before initView uses the toolbar and initData uses the pager and
 * banner container.
 */
package com.teltavel.libu.ui;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.view.NoSlidingViewPaper;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSlidingViewPaper.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.viewPager = null;
    target.toolbar = null;
    target.adLayout = null;
  }
}
