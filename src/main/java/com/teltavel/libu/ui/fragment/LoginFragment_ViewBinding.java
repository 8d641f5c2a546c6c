/*
 * Binds LoginFragment's two text fields and its send button by id, and attaches debounced click
 * listeners that call send, mobileLogin, qqLogin and wechatLogin. The clicked views are kept in
 * fields so that unbind can detach their listeners and drop every reference. A missing id or a
 * wrong type fails with an error naming the field or method.
 */
package com.teltavel.libu.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * These views are held only so their listeners can be removed on unbind. loginView,
     * qqLoginView and wechatLoginView have no matching field on the fragment.
     */
    private View sendSmsView;
    private View loginView;
    private View qqLoginView;
    private View wechatLoginView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.mobileMaterialEditText = Utils.findRequiredViewAsType(source, R.id.mobileMaterialEditText, "field 'mobileMaterialEditText'", MaterialEditText.class);
        target.codeMaterialEditText = Utils.findRequiredViewAsType(source, R.id.codeMaterialEditText, "field 'codeMaterialEditText'", MaterialEditText.class);

        View view;
        // One lookup serves both the field and the click handler for the send button, so
        // findRequiredView is followed by a separate typed cast.
        view = Utils.findRequiredView(source, R.id.sendSMSButton, "field 'sendSMSButton' and method 'send'");
        target.sendSMSButton = Utils.castView(view, R.id.sendSMSButton, "field 'sendSMSButton'", Button.class);
        sendSmsView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls send
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.send();
            }
        });

        view = Utils.findRequiredView(source, R.id.loginButton, "method 'mobileLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mobileLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.qqImageView, "method 'qqLogin'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.qqLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.wechatImageView, "method 'wechatLogin'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.wechatLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileMaterialEditText = null;
        target.codeMaterialEditText = null;
        target.sendSMSButton = null;

        // The listeners are removed so these views no longer reach the target through the
        // anonymous listener classes.
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
    }
}
