/*
 * Checks that the tip and marriage screens open with their titles and that the marriage date field
 * takes a click.
 */
package com.teltavel.libu.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShangActivityTest {

    @Test
    public void theTipAndMarriageScreensOpen() {
        assertEquals("打赏", Robolectric.buildActivity(ShangActivity.class).setup().get().getTitle().toString());
        MarriageActivity marriage = Robolectric.buildActivity(MarriageActivity.class).setup().get();
        assertEquals("合婚", marriage.getTitle().toString());
        // Only that the click goes through without throwing is checked; the picker it opens is not
        // inspected.
        marriage.findViewById(com.teltavel.libu.R.id.maleDateEditText).performClick();
    }
}
