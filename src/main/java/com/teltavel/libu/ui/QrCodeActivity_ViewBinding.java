/*
 * Ties QrCodeActivity's toolbar, image, button and ad layout fields to views found under a root
 * view with ButterKnife helpers, and sends button clicks to the activity's share method. unbind
 * undoes this once: it nulls the fields and detaches the click listener, and a second call throws.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;
    private View buttonView;

    public QrCodeActivity_ViewBinding(final QrCodeActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        // The button is looked up as a plain View first because the same instance serves both the
        // typed field and the click listener.
        View button = Utils.findRequiredView(view, R.id.button, "field 'button' and method 'share'");
        target.button = Utils.castView(button, R.id.button, "field 'button'", Button.class);
        // Kept here so unbind can still remove the listener after the activity's button field has
        // been cleared.
        buttonView = button;
        // The debouncing listener ignores a click that arrives right after another, so one tap
        // does not share twice.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.adLayout = Utils.findRequiredViewAsType(view, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageView = null;
        target.button = null;
        target.adLayout = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
