// Stand-in for SublimePicker's recurrence picker: only its option type, which the date-time
// listener passes on. The stand-in picker never repeats.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
