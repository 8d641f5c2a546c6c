package com.teltavel.libu.ui;

import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTheAlmanacOfThePickedDate() throws Exception {
        login("13900006031");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        await(() -> activity.nongliTextView.length() > 0); // today's, asked for at start

        activity.timeMaterialEditText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER");
        ViewGroup sublime = (ViewGroup) picker.getView();
        ((DatePicker) sublime.getChildAt(0)).updateDate(2024, 1, 10);
        ((ViewGroup) sublime.getChildAt(2)).getChildAt(1).performClick(); // OK
        assertEquals("2024-02-10", activity.timeMaterialEditText.getText().toString());

        activity.button.performClick();
        await(() -> "正月初一".contentEquals(activity.nongliTextView.getText()));
        assertEquals("龙", activity.shengxiaoTextView.getText().toString());
        assertTrue(activity.chongshaTextView.getText().toString().startsWith("冲"));
        assertTrue(activity.yiTextView.length() > 0);
    }
}
