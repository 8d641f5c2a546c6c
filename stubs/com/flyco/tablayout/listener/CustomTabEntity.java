/*
 * Stand-in for FlycoTabLayout (not served): a tab's title and icons, as TabEntity gives them.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    /** The title. */
    String getTabTitle();

    /** The selected icon. */
    int getTabSelectedIcon();

    /** The unselected icon. */
    int getTabUnselectedIcon();
}
