/*
 * Stand-in for SublimePicker (not served): told of the user's choice or of a cancel.
 */
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public abstract class SublimeListenerAdapter {

    public abstract void onCancelled();

    /** The chosen date and time; month is zero-based. */
    public abstract void onDateTimeRecurrenceSet(SublimePicker picker, int year, int month, int day, int hour,
                                                 int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                 String recurrenceRule);
}
