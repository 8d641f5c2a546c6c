package com.teltavel.libu.ui;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reads and clicks the rows of the 生活 screens' lists, and picks a date in their date picker. */
class LiveScreens {

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row's texts joined by spaces, e.g. "09号 ¥ 12.5 早餐". */
    static String text(View row) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            sb.append(i > 0 ? " " : "").append(((TextView) ((ViewGroup) row).getChildAt(i)).getText());
        }
        return sb.toString();
    }

    static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** Opens the edit screen's date picker from its date field and picks the date (month from 1). */
    static void pickDate(FragmentActivity activity, View dateField, int year, int month, int day) {
        dateField.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = (ViewGroup) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SUBLIME_PICKER")).getView();
        // The pickers scroll above the cancel/OK row.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        ((DatePicker) pickers.getChildAt(0)).updateDate(year, month - 1, day);
        Button ok = (Button) ((ViewGroup) picker.getChildAt(1)).getChildAt(1);
        assertTrue("OK shows on the screen", ok.isShown() && ok.getHeight() > 0);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
