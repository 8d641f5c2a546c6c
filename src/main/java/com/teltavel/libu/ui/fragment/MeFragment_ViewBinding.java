/*
 * Binds MeFragment's views from a source view: the constructor looks up the avatar image, two text
 * views and the recycler view by id and stores them in the fragment's fields, and routes logout
 * button clicks to target.logout(). unbind() reverses this once, clearing the fields and the
 * button's listener.
 */
package com.teltavel.libu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View logoutButtonView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'nickNameTextView'", TextView.class);
    target.idTextView = Utils.findRequiredViewAsType(source, R.id.idTextView, "field 'idTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept in a field only so unbind() can detach the click listener; the fragment itself has no
    // field for this button.
    logoutButtonView = Utils.findRequiredView(source, R.id.logoutButton, "method 'logout'");
    logoutButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws here because the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nickNameTextView = null;
    target.idTextView = null;
    target.recyclerView = null;

    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
