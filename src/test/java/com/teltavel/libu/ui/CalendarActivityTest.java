/*
 * Drives the calendar screen against the test server. After login it waits for the lookup made at
 * start, picks a date through the shared date-picker helper, presses the button, and checks that
 * the almanac fields change to that date's values.
 */
package com.teltavel.libu.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTheAlmanacOfThePickedDate() throws Exception {
        login("13900006031");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        await(() -> activity.nongliTextView.length() > 0); // today's, asked for at start

        LiveScreens.pickDate(activity, activity.timeMaterialEditText, 2024, 2, 10);
        assertEquals("2024-02-10", activity.timeMaterialEditText.getText().toString());

        activity.button.performClick();
        // 2024-02-10 is the first day of the lunar year, so this exact text shows that the new
        // lookup has replaced today's result. Waiting for any non-empty text would pass on the old
        // value.
        await(() -> "正月初一".contentEquals(activity.nongliTextView.getText()));
        assertEquals("龙", activity.shengxiaoTextView.getText().toString());
        assertTrue(activity.chongshaTextView.getText().toString().startsWith("冲"));
        assertTrue(activity.yiTextView.length() > 0);
    }
}
