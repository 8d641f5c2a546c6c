// Stand-in for SublimePicker's listener (b.a_2): told the chosen date and time, or the cancel.
package com.appeaser.sublimepickerlibrary.b;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public abstract class a_2 {
    public abstract void onCancelled();

    public abstract void a(SublimePicker sublimePicker, int year, int month, int day, int hour, int minute,
                           SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
}
