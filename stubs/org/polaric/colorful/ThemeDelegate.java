/*
 * Stand-in for Colorful's theme delegate (see Colorful): the stored primary colour, and how an
 * a_2 activity applies it.
 */
package org.polaric.colorful;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ThemeDelegate {

    private static final String KEY = "colorful_primary";
    private SharedPreferences prefs;

    /** The stored primary colour; red until one is chosen. */
    public Colorful.ThemeColor getPrimaryColor() {
        String name = prefs == null ? null : prefs.getString(KEY, null);
        return name == null ? Colorful.ThemeColor.RED : Colorful.ThemeColor.valueOf(name);
    }

    /** Stores the primary colour that each a_2 activity applies when it next comes to the front. */
    public void setPrimaryColor(Context context, Colorful.ThemeColor color) {
        prefs(context).edit().putString(KEY, color.name()).apply();
    }

    void apply(AppCompatActivity activity) {
        prefs(activity);
        int color = activity.getResources().getColor(getPrimaryColor().getColorRes());
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(color));
        }
        activity.getWindow().setStatusBarColor(color);
    }

    private SharedPreferences prefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("colorful", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
