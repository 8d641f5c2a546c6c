/*
 * Gives a named user one sign-in and then checks both score screens. ScoreActivity is expected to
 * list that single 10-point entry and show the total in its title, while ScoreRankActivity lists
 * the user with its rank.
 */
package com.teltavel.libu.ui;

import android.widget.ImageView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ui.Screens.awaitWithClock;
import static com.teltavel.libu.ui.Screens.column;
import static com.teltavel.libu.ui.Screens.namedUser;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void scoresAreListedWithTheTotalInTheTitleAndRanked() throws Exception {
        String token = namedUser("wx-6001", "积分达人");
        LocalCache.saveToken(token);
        // The sign-in through the API is what gives the user its one score entry.
        ServiceHub.getInstance().getSignInApi().signIn(token).execute();

        ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        // The title and the item count are awaited together, as the list fills only after setup
        // returns.
        await(() -> "您的总积分 : 10".contentEquals(scores.getTitle()) && scores.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("10积分"), column(scores.recyclerView, R.id.scoreTextView));
        assertEquals(Arrays.asList("签到"), column(scores.recyclerView, R.id.remarkTextView));

        ScoreRankActivity rank = Robolectric.buildActivity(ScoreRankActivity.class).setup().get();
        await(() -> column(rank.recyclerView, R.id.nickNameTextView).contains("积分达人"));
        // Each row's avatar: the launcher icon made round (Picasso), as no user here has a picture
        awaitWithClock(() -> rank.recyclerView.getChildCount() > 0 && ((ImageView) rank.recyclerView.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        // Users made by other tests may be listed too, so the row is found by nickname; rows count
        // from 0 and ranks from 1, so row 0 reads "10 分，排名第 1".
        int row = column(rank.recyclerView, R.id.nickNameTextView).indexOf("积分达人");
        assertEquals("10 分，排名第 " + (row + 1), column(rank.recyclerView, R.id.scoreTextView).get(row));
    }
}
