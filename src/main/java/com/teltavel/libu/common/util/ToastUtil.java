package com.teltavel.libu.common.util;

import android.content.Context;
import android.widget.Toast;

import com.teltavel.libu.common.LibuApplication;

/**
 * toast提示工具类
 */
public class ToastUtil {

    public static void toast(String text) {
        Toast toast = Toast.makeText(LibuApplication.context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toast(Context context, int textId) {
        // The context argument is not used. The toast always uses LibuApplication.context with
        // LENGTH_LONG.
        Toast toast = Toast.makeText(LibuApplication.context, textId, Toast.LENGTH_LONG);
        toast.show();
    }
}
