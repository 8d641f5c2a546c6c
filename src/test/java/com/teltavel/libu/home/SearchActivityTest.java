/*
 * Seeds data with raw API posts: one book with one gift received, and two given records whose
 * names share a prefix. The tests then type into SearchActivity. Typing fills a suggestion list of
 * distinct names. Picking one hides the suggestions and lists that person's records, and clicking
 * a record opens its IncomeDetailActivity. The second test checks that a quick change of text
 * leaves only the newest query's results.
 */
package com.teltavel.libu.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltavel.libu.OldScreens;
import com.teltavel.libu.R;
import com.teltavel.libu.book.activity.IncomeDetailActivity;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.model.AccountBook;
import com.teltavel.libu.model.Seach;
import com.teltavel.libu.model.User;
import com.teltavel.libu.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.teltavel.libu.ServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchesANameAndOpensItsDetail() throws Exception {
        User user = OldScreens.login("13700000041");
        String token = user.getToken(), userId = String.valueOf(user.getId());
        // The book is created through the raw post and its returned data parsed into AccountBook,
        // so its id can go into the gift post.
        AccountBook book = JsonUtils.parse(OldScreens.post(ApiUrls.BOOK_ADD, "token", token, "user_id", userId,
                "name", "乔迁", "record_time", "2017-03-01").getData(), AccountBook.class);
        OldScreens.post(ApiUrls.INCOME_ADD, "token", token, "user_id", userId, "book_id", String.valueOf(book.getId()),
                "user_name", "李四", "money", "200");
        OldScreens.post(ApiUrls.EXPENSES_CREATE, "token", token, "user_id", userId, "type_id", "1",
                "user_name", "李四", "money", "300", "create_time", "2017-01-02");
        OldScreens.post(ApiUrls.EXPENSES_CREATE, "token", token, "user_id", userId, "type_id", "1",
                "user_name", "李四明", "money", "100", "create_time", "2017-01-03");

        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchEditText.setText("李");
        // The prefix matches both names. The exact name has two records but yields one suggestion,
        // so suggestions are distinct names: 2 in all.
        await(() -> activity.searchListView.getCount() == 2);
        assertEquals(View.VISIBLE, activity.searchListView.getVisibility());
        assertEquals("李四", activity.searchListView.getAdapter().getItem(0));

        activity.searchListView.performItemClick(null, 0, 0);
        // Picking the exact name lists its two records, one received and one given; the longer
        // name that shares the prefix is excluded.
        await(() -> activity.listView.getCount() == 2);
        assertEquals(View.GONE, activity.searchListView.getVisibility());
        // getView with a null convertView inflates a fresh row for position 0, which is the
        // received gift labelled with its book's name.
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("收 200.0 乔迁", ((TextView) row.findViewById(R.id.typeTextView)).getText() + " "
                + ((TextView) row.findViewById(R.id.moneyTextView)).getText() + " " + ((TextView) row.findViewById(R.id.reasonTextView)).getText());

        activity.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail Intent carries the Seach item's id under "id".
        assertEquals(((Seach) activity.listView.getAdapter().getItem(0)).getId(), intent.getIntExtra("id", 0));
        final IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.nameTextView) != null);
        assertEquals("李四", ((TextView) detail.findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void typingOnShowsOnlyTheLastTextsNames() throws Exception {
        User user = OldScreens.login("13700000042");
        for (String name : new String[]{"王五", "王五一"})
            OldScreens.post(ApiUrls.EXPENSES_CREATE, "token", user.getToken(), "user_id", String.valueOf(user.getId()),
                    "type_id", "1", "user_name", name, "money", "100", "create_time", "2017-01-02");
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchEditText.setText("王");
        // The first text's reply can arrive after the second's. The sleep and idle below let any
        // late reply land before asserting that only the second query's single name is shown.
        activity.searchEditText.setText("王五一");
        await(() -> activity.searchListView.getCount() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.searchListView.getCount());
        assertEquals("王五一", activity.searchListView.getAdapter().getItem(0));
    }
}
