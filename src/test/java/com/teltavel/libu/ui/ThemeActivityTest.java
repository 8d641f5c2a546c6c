/*
 * Picks the fourth colour in the theme list and checks that a screen built afterwards shows it in
 * its toolbar, then sets the colour back to red.
 */
package com.teltavel.libu.ui;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.teltavel.libu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.polaric.colorful.Colorful;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void theChosenColourIsStoredAndTheNextScreenShowsIt() {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView list = theme.findViewById(R.id.recyclerView);
        // Index 3 is expected to hold the sky-blue label; column binds it without layout.
        assertEquals("天空蓝", Screens.column(list, R.id.textView).get(3));
        list.getChildAt(3).performClick();
        assertTrue(theme.isFinishing());

        ScoreActivity next = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        // The chosen colour is expected as holo_blue_dark on the new screen's toolbar background.
        int blue = next.getResources().getColor(android.R.color.holo_blue_dark);
        assertEquals(blue, ((ColorDrawable) next.toolbar.getBackground()).getColor());
        // Resets the primary colour to red once the check is done.
        Colorful.getThemeDelegate().setPrimaryColor(next, Colorful.ThemeColor.RED);
    }
}
