package com.teltavel.libu.util;

import android.content.Context;
import android.widget.Toast;

import com.teltavel.libu.App;

/**
 * toast提示工具类
 */
public class ToastUtils {

    public static void toast(String text) {
        Toast toast = Toast.makeText(App.context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toast(Context context, int textId) {
        // The context argument is not used. The toast always uses App.context with
        // LENGTH_LONG.
        Toast toast = Toast.makeText(App.context, textId, Toast.LENGTH_LONG);
        toast.show();
    }
}
