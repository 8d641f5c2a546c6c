/*
 * Drives the gift-received flow end to end under Robolectric. A logged-in user creates a book
 * through BookEditActivity's date and time picker, then adds one gift, views it, edits it and
 * deletes it through the list, edit and detail activities. Each step is checked both on screen and
 * by querying the API directly. Robolectric does not launch activities, so each screen is built by
 * hand from the Intent the previous screen recorded as started. await polls until asynchronous
 * round trips settle. A second test checks that a list opened without a book extra starts nothing
 * and shows no dialog.
 */
package com.teltavel.libu.book.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.teltavel.libu.OldScreens;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.AccountBook;
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.teltavel.libu.ServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeBookTest {

    /**
     * Takes the next Intent Robolectric recorded for activity and asserts its target class, so
     * each step both checks navigation and yields the Intent to build the next screen from. The
     * Intent is consumed, so a second call returns the one after it. If nothing was started the
     * call fails with a NullPointerException rather than an assertion.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createsABookThenAddsViewsEditsAndDeletesAGiftInIt() throws Exception {
        // Logs in before any screen is built, because the API queries below pass
        // LocalCache.getToken().
        OldScreens.login("13700000021");
        final BookEditActivity bookEdit = Robolectric.buildActivity(BookEditActivity.class).setup().get();
        bookEdit.nameMaterialEditText.setText("婚礼");
        bookEdit.timeMaterialEditText.performClick();
        // Idles the main looper so the picker fragment shown by the click is committed before
        // findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = (ViewGroup) bookEdit.getSupportFragmentManager().findFragmentByTag("SUBLIME_PICKER").getView();
        // This walk depends on the picker's layout: the date picker sits at index 0 and the time
        // picker at index 1 of its first grandchild. The second child of the picker's second child
        // is the button that confirms the choice.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        ((DatePicker) pickers.getChildAt(0)).updateDate(2017, 4, 20);
        ((TimePicker) pickers.getChildAt(1)).setCurrentHour(18);
        ((TimePicker) pickers.getChildAt(1)).setCurrentMinute(30);
        ((ViewGroup) picker.getChildAt(1)).getChildAt(1).performClick();
        // DatePicker.updateDate takes zero-based months, so month 4 reads back as 05.
        assertEquals("2017-05-20 18:30:00", bookEdit.timeMaterialEditText.getText().toString());
        // The edit menu item submits the new book.
        shadowOf(bookEdit).clickMenuItem(R.id.edit);
        await(bookEdit::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        Book book = ServiceHub.getInstance().getBookApi().getBooks(LocalCache.getToken()).execute().body().result.get(0);
        assertEquals("婚礼", book.name);
        // recordTime is in epoch milliseconds and is formatted in the default time zone; the
        // pattern drops the seconds shown on the form.
        assertEquals("2017-05-20 18:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(book.recordTime)));
        // A Gson round trip turns the fetched Book into the AccountBook that IncomeListActivity
        // reads from its "account_book" extra.
        AccountBook accountBook = JsonUtils.parse(new Gson().toJson(book), AccountBook.class);

        IncomeListActivity list = Robolectric.buildActivity(IncomeListActivity.class,
                new Intent().putExtra("account_book", accountBook)).setup().get();
        Fragment listFragment = list.getSupportFragmentManager().findFragmentById(R.id.contentFragmentLayout);
        // The fragment's root view is the ListView itself. It is kept so that later awaits can
        // watch its row count while other activities change the data.
        final ListView listView = (ListView) listFragment.getView();
        shadowOf(list).clickMenuItem(R.id.add);
        final IncomeEditActivity add = Robolectric.buildActivity(IncomeEditActivity.class, nextStarted(list, IncomeEditActivity.class)).setup().get();
        add.nameMaterialEditText.setText("张三");
        add.moneyMaterialEditText.setText("200");
        OldScreens.submit(add, R.id.remarkMaterialEditText, "同事");
        // Waits both for the edit screen to finish and for the list to show the new row.
        await(() -> add.isFinishing() && listView.getCount() == 1);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        listView.performItemClick(null, 0, 0);
        // The detail Intent is kept so the detail screen can be rebuilt twice later from the same
        // id.
        Intent detailIntent = nextStarted(list, IncomeDetailActivity.class);
        final IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, detailIntent).setup().get();
        await(() -> detail.findViewById(R.id.nameTextView) != null);
        // Money is shown with one decimal, so the typed 200 reads back as 200.0.
        assertEquals("张三 200.0 同事", text(detail, R.id.nameTextView) + " " + text(detail, R.id.moneyTextView) + " " + text(detail, R.id.remarkTextView));

        shadowOf(detail).clickMenuItem(R.id.edit);
        final IncomeEditActivity edit = Robolectric.buildActivity(IncomeEditActivity.class, nextStarted(detail, IncomeEditActivity.class)).setup().get();
        assertEquals("200.0", edit.moneyMaterialEditText.getText().toString());
        OldScreens.submit(edit, R.id.moneyMaterialEditText, "300");
        await(() -> edit.isFinishing() && ((Income) listView.getAdapter().getItem(0)).getMoney() == 300);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // The book's totalAmount follows the gift's new amount of 300; the delta is 0.
        assertEquals(300, ServiceHub.getInstance().getBookApi().getBooks(LocalCache.getToken()).execute().body().result.get(0).totalAmount, 0);

        // A fresh detail screen loads the record as it now is on the server.
        final IncomeDetailActivity again = Robolectric.buildActivity(IncomeDetailActivity.class, detailIntent).setup().get();
        await(() -> again.findViewById(R.id.nameTextView) != null);
        shadowOf(again).clickMenuItem(R.id.delete);
        OldScreens.clickDialogButton("确定");
        await(() -> again.isFinishing() && listView.getCount() == 0);
        assertTrue(ServiceHub.getInstance().getIncomeApi().getIncomes(LocalCache.getToken(), book.id).execute().body().result.isEmpty());

        // Reopening the deleted record's detail shows the missing-record toast, and its edit menu
        // then starts nothing.
        IncomeDetailActivity gone = Robolectric.buildActivity(IncomeDetailActivity.class, detailIntent).setup().get();
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(gone).clickMenuItem(R.id.edit);
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void aListOpenedWithoutItsBookNeitherAddsNorDeletes() {
        // Built without the "account_book" extra, so neither menu item has a book to act on.
        IncomeListActivity list = Robolectric.buildActivity(IncomeListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.add);
        shadowOf(list).clickMenuItem(R.id.delete);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
