package com.teltavel.libu.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content is the given layout.
 */
public class LayoutDialog extends Dialog {

    public LayoutDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        setContentView(layoutId);
    }
}
