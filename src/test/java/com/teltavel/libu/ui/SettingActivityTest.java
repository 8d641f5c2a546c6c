/*
 * Covers the settings switch for the gesture password, the checks LockerActivity makes on a drawn
 * pattern, and the three settings rows that open other screens. Patterns are drawn with
 * Screens.draw as cell indexes 0 to 8, row by row. AccountStore holds the stored pattern as those
 * indexes in a string, e.g. cells 0, 1, 2 and 5 give "0125", and an empty string when there is
 * none.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.os.Looper;

import com.teltavel.libu.R;
import com.teltavel.libu.api.AccountStore;
import com.teltavel.libu.me.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.teltavel.libu.ui.Screens.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void theSwitchSetsAGesturePasswordDrawnTwiceAndClearsIt() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertFalse(settings.switchCompat.isChecked());

        // Turning the switch on starts LockerActivity, which is built here from the started
        // intent.
        settings.switchCompat.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class, next).setup().get();
        draw(locker.patternLockerView, 0, 1, 2, 5);
        // The first drawing only asks for the pattern again; nothing is stored until the second
        // matches.
        assertEquals("请再次绘制解锁图形", locker.textView.getText().toString());
        draw(locker.patternLockerView, 0, 1, 2, 5);
        assertTrue(locker.isFinishing());
        assertEquals("0125", AccountStore.getGesturePassword());

        // The switch is checked again after the activity comes back to the front through the whole
        // lifecycle.
        controller.pause().stop().restart().start().resume();
        assertTrue(settings.switchCompat.isChecked());
        // Turning the switch off clears the stored pattern to an empty string.
        settings.switchCompat.performClick();
        assertEquals("", AccountStore.getGesturePassword());
    }

    @Test
    public void aShortOrUnconfirmedPatternIsNotStored() {
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        // Three cells are too few; the message asks for at least four.
        draw(locker.patternLockerView, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", locker.textView.getText().toString());

        draw(locker.patternLockerView, 0, 1, 2, 5);
        // A second drawing that differs from the first is refused, the locker stays open and
        // nothing is stored.
        draw(locker.patternLockerView, 0, 3, 6, 7);
        assertEquals("与上次绘制不一致，请重新设置", locker.textView.getText().toString());
        assertFalse(locker.isFinishing());
        assertEquals("", AccountStore.getGesturePassword());
    }

    @Test
    public void theRowsOpenThemeAppsAndAbout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.themeLayout, R.id.appLayout, R.id.aboutLayout};
        Class<?>[] screens = {ThemeActivity.class, AppActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Idling the looper lets the click's posted work run before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building each target from its intent checks that it sets up without throwing.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }
}
