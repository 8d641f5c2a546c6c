/*
 * Seeds invitations for two users on the test server, caches the first user's token, and checks
 * the invitation list and the ranking screens. The list screen's title gives the count, and its
 * rows show nicknames, with a placeholder for an empty name. The rank screen must place the user
 * with three invitations above the one with one. Each rank row must state that user's total and
 * one-based position.
 */
package com.teltavel.libu.ui;

import android.widget.ImageView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.server;
import static com.teltavel.libu.ui.Screens.awaitWithClock;
import static com.teltavel.libu.ui.Screens.column;
import static com.teltavel.libu.ui.Screens.namedUser;
import static com.teltavel.libu.ui.Screens.namedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void invitationsAreListedCountedAndRanked() throws Exception {
        String many = namedUser("wx-6011", "邀请达人");
        String one = namedUser("wx-6012", "邀请新手");
        // The empty name checks the placeholder row. The list is expected in the reverse of this
        // order, with the placeholder first.
        for (String name : new String[]{"小明", "小红", ""}) {
            server.addInvitation(server.userIdOf(many), name, null);
        }
        server.addInvitation(server.userIdOf(one), "小刚", null);
        LocalCache.saveToken(many);

        InviteActivity invites = Robolectric.buildActivity(InviteActivity.class).setup().get();
        await(() -> "您共邀请 3 个好友".contentEquals(invites.getTitle()));
        assertEquals(Arrays.asList("未命名", "小红", "小明"), column(invites.recyclerView, R.id.nickNameTextView));

        InviteRankActivity rank = Robolectric.buildActivity(InviteRankActivity.class).setup().get();
        // The rank list can hold users from other tests on the same server. Positions are
        // therefore found by name rather than assumed.
        await(() -> column(rank.recyclerView, R.id.nickNameTextView).contains("邀请新手"));
        // Each row's avatar: the launcher icon made round (Picasso), as no user here has a picture
        awaitWithClock(() -> rank.recyclerView.getChildCount() > 0 && ((ImageView) rank.recyclerView.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        List<String> names = column(rank.recyclerView, R.id.nickNameTextView);
        int first = names.indexOf("邀请达人"), second = names.indexOf("邀请新手");
        assertTrue(first < second);
        // The rank text is one-based, hence the index plus one. For example, index 0 is shown as
        // 排名第 1.
        assertEquals("共邀请 3 人，排名第 " + (first + 1), column(rank.recyclerView, R.id.totalTextView).get(first));
        assertEquals("共邀请 1 人，排名第 " + (second + 1), column(rank.recyclerView, R.id.totalTextView).get(second));
    }
}
