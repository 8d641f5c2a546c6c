// Stand-in for SublimePicker's picker view: the framework's DatePicker and TimePicker (as the
// options ask) with cancel and OK buttons that report to the listener.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.b.a_2;
import com.appeaser.sublimepickerlibrary.b.b_2;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

public class SublimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private a_2 listener;

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        addView(datePicker);
        addView(timePicker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        addView(buttons);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelled();
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(SublimePicker.this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
            }
        });
    }

    /** Sets the options and the listener. */
    public void a(b_2 options, a_2 listener) {
        this.listener = listener;
        datePicker.setVisibility((options.getOptions() & b_2.Rk) != 0 ? VISIBLE : GONE);
        timePicker.setVisibility((options.getOptions() & b_2.Rl) != 0 ? VISIBLE : GONE);
    }
}
