/*
 * Checks that the invite screen draws a QR bitmap for the logged-in user and shares it through a
 * chooser.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltavel.libu.ServerSupport.login;
import static com.teltavel.libu.ui.Screens.awaitWithClock;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Test
    public void showsTheInviteCodeFromTheServerAndSharesIt() throws Exception {
        String token = login("13900006021");
        // The screen is built only after the server's current user is stored in LocalCache.
        LocalCache.saveUser(ServiceHub.getInstance().getUserApi().getCurrentUser(token).execute().body().result);

        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The bitmap is set after a delay, so awaitWithClock advances the main looper by 50 ms
        // before each check until a BitmapDrawable appears.
        awaitWithClock(() -> activity.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(240, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getWidth());

        assertEquals(View.VISIBLE, activity.button.getVisibility());
        activity.button.performClick();
        // Sharing starts ACTION_CHOOSER, and the send intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("10个男人9个用，还有一个在下载～ http://fir.im/YOUR_APP_ID", send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream must be the URI parsed from the activity's qrCodeUrl field.
        assertEquals(Uri.parse(activity.qrCodeUrl), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
