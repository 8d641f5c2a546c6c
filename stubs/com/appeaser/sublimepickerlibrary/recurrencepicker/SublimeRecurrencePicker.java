/*
 * Stand-in for SublimePicker (not served): the recurrence options. This stand-in offers no
 * recurrence, so a choice never repeats.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
