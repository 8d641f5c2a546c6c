/*
 * Checks the About screen. It shows the version label. The about_page string holds a copy: link,
 * which the WebView client intercepts, putting the rest of the link on the clipboard and showing a
 * toast. The toolbar's navigation button finishes the activity.
 */
package com.teltavel.libu.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.teltavel.libu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionCopiesACopyLinkAndClosesOnBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 v2.0.0", activity.versionTextView.getText().toString());

        // Captures the first href with the copy: scheme; group 1 is the whole link including the
        // scheme.
        Matcher link = Pattern.compile("href=\"(copy:[^\"]+)\"").matcher(activity.getString(R.string.about_page));
        assertTrue(link.find());
        WebView chrome = activity.chrome;
        // The client is called directly; true means the WebView does not load the link itself.
        assertTrue(shadowOf(chrome).getWebViewClient().shouldOverrideUrlLoading(chrome, link.group(1)));

        // The clipboard is expected to hold the text after the scheme prefix, and the toast
        // formats that same text.
        String copied = link.group(1).substring("copy:".length());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(copied, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.about_copied, copied), ShadowToast.getTextOfLatestToast());

        // The navigation icon is an ImageButton child of the toolbar, so every ImageButton child
        // found is clicked.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
