/*
 * Stand-in for SublimePicker (not served): a date picker (and a time picker when the options ask
 * for one) with OK and cancel buttons, built on the framework's own widgets. The pickers scroll in
 * the height left above the buttons, so the buttons show on small screens too.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public class SublimePicker extends LinearLayout {

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Button okButton;
    private final Button cancelButton;

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pickers);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        addView(buttons);
    }

    /** Sets the options up and reports the user's choice to the listener. */
    public void initializePicker(SublimeOptions options, final SublimeListenerAdapter listener) {
        datePicker.setVisibility(options.shows(SublimeOptions.ACTIVATE_DATE_PICKER) ? VISIBLE : GONE);
        timePicker.setVisibility(options.shows(SublimeOptions.ACTIVATE_TIME_PICKER) ? VISIBLE : GONE);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateTimeRecurrenceSet(SublimePicker.this, datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(),
                        SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelled();
            }
        });
    }
}
