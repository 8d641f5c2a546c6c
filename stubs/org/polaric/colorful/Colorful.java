/*
 * Stand-in for the Colorful theme library (org.polaric.colorful), which no registry serves; named
 * as the app calls it. Its theme delegate keeps the chosen primary colour in the app's preferences
 * and applies it to each a_2 activity's action bar and status bar.
 */
package org.polaric.colorful;

public class Colorful {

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
        public int getColorRes() {
            return colorRes;
        }
    }

    private static final ThemeDelegate delegate = new ThemeDelegate();

    public static ThemeDelegate getThemeDelegate() {
        return delegate;
    }
}
