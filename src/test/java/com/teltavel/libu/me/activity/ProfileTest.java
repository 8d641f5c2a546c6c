/*
 * Logs in, checks that MeActivity builds and that ProfileActivity shows the stored mobile, then
 * follows the edit menu into ProfileEditActivity. There it changes sex, nickname and email. The
 * server's current user is read to confirm the saved values, including gender code 2 for the
 * second sex option. A newly built ProfileActivity then shows the labelled new values.
 */
package com.teltavel.libu.me.activity;

import android.content.Intent;
import android.widget.TextView;

import com.teltavel.libu.OldScreens;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltavel.libu.ServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsTheStoredUserAndEditsTheProfileOnTheServer() throws Exception {
        OldScreens.login("13700000011");
        // MeActivity only has to build for the logged-in user.
        assertNotNull(Robolectric.buildActivity(MeActivity.class).setup().get());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("13700000011", profile.mobileTextView.getText().toString());
        shadowOf(profile).clickMenuItem(R.id.edit);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), next.getComponent().getClassName());

        final ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, next).setup().get();
        // Clicks the second sex option; the server stores it as gender 2.
        edit.sexFlowLayout.getChildAt(1).performClick();
        assertEquals("女", ((TextView) edit.sexFlowLayout.getChildAt(1)).getText().toString());
        edit.nickNameEditText.setText("小红");
        // The last field is submitted; the other fields were set directly above.
        OldScreens.submit(edit, R.id.emailEditText, "xh@example.com");
        await(edit::isFinishing);

        // The user is read back from the server rather than from the screen.
        User onServer = ServiceHub.getInstance().getUserApi().getCurrentUser(LocalCache.getToken()).execute().body().result;
        assertEquals("小红", onServer.getNick_name());
        assertEquals("xh@example.com", onServer.getEmail());
        assertEquals(2, onServer.getGender());

        // A new ProfileActivity must show the edited values, with their labels.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("昵称: 小红", profile.nickNameEditText.getText().toString());
        assertEquals("邮箱: xh@example.com", profile.emailEditText.getText().toString());
        assertEquals("性别: 女", profile.sexEditText.getText().toString());
    }
}
