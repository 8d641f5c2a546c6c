/*
 * Stand-in for FlycoTabLayout (not served): a tab's title and icons, as TabEntity gives them.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    /** The title. */
    String nc();

    /** The selected icon. */
    int nd();

    /** The unselected icon. */
    int ne();
}
