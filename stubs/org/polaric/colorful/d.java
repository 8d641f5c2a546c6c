/*
 * Stand-in for the Colorful theme library (org.polaric.colorful), which no registry serves; named
 * as the app calls it. It keeps the chosen primary colour in the app's preferences and applies it
 * to each a_2 activity's action bar and status bar.
 */
package org.polaric.colorful;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class d {

    public enum ThemeColor {
        RED(android.R.color.holo_red_dark),
        ORANGE(android.R.color.holo_orange_dark),
        GREEN(android.R.color.holo_green_dark),
        BLUE(android.R.color.holo_blue_dark),
        PURPLE(android.R.color.holo_purple),
        BLACK(android.R.color.black);

        private final int colorRes;

        ThemeColor(int colorRes) {
            this.colorRes = colorRes;
        }

        /** The colour's resource id. */
        public int zL() {
            return colorRes;
        }
    }

    private static final String KEY = "colorful_primary";
    private static final d instance = new d();
    private SharedPreferences prefs;

    public static d zA() {
        return instance;
    }

    /** The stored primary colour; red until one is chosen. */
    public ThemeColor zM() {
        String name = prefs == null ? null : prefs.getString(KEY, null);
        return name == null ? ThemeColor.RED : ThemeColor.valueOf(name);
    }

    /** Stores the primary colour that each a_2 activity applies when it next comes to the front. */
    public void setPrimaryColor(Context context, ThemeColor color) {
        prefs(context).edit().putString(KEY, color.name()).apply();
    }

    void apply(AppCompatActivity activity) {
        prefs(activity);
        int color = activity.getResources().getColor(zM().zL());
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
