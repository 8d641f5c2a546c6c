/*
 * Stand-in for SublimePicker (not served): the picker's options, under the names the app calls.
 */
package com.appeaser.sublimepickerlibrary.helpers;

public class SublimeOptions {

    /** Which picker shows first. */
    public enum Picker {
        DATE_PICKER
    }

    /** Display option: the date picker. */
    public static final int ACTIVATE_DATE_PICKER = 1;
    /** Display option: the time picker. */
    public static final int ACTIVATE_TIME_PICKER = 2;

    Picker picker = Picker.DATE_PICKER;
    int displayOptions = ACTIVATE_DATE_PICKER;

    /** Sets the picker that shows first. */
    public SublimeOptions setPickerToShow(Picker picker) {
        this.picker = picker;
        return this;
    }

    /** Sets the display options, ACTIVATE_DATE_PICKER and ACTIVATE_TIME_PICKER OR'd together. */
    public SublimeOptions setDisplayOptions(int options) {
        this.displayOptions = options;
        return this;
    }

    public boolean shows(int option) {
        return (displayOptions & option) != 0;
    }
}
