/*
 * Stand-in for SublimePicker (not served): the picker's options, under the names the app calls.
 */
package com.appeaser.sublimepickerlibrary.b;

public class b_2 {

    /** Which picker shows first. */
    public enum b_3 {
        DATE_PICKER
    }

    /** Display option: the date picker. */
    public static final int Rk = 1;
    /** Display option: the time picker. */
    public static final int Rl = 2;

    b_3 picker = b_3.DATE_PICKER;
    int displayOptions = Rk;

    /** Sets the picker that shows first. */
    public b_2 c(b_3 picker) {
        this.picker = picker;
        return this;
    }

    /** Sets the display options, Rk and Rl OR'd together. */
    public b_2 cz(int options) {
        this.displayOptions = options;
        return this;
    }

    public boolean shows(int option) {
        return (displayOptions & option) != 0;
    }
}
