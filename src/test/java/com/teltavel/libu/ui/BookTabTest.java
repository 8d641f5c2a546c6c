/*
 * Drives the book tab, hosting BookFragment in a plain AppCompatActivity. The tab has three views:
 * books with gifts received, gifts given by year, and search by name. Child screens are built by
 * hand from the Intents the tab or another screen started. They act on the server, and the tab is
 * paused and resumed so its onResume reloads what they changed. The tests cover book create,
 * rename and delete; gifts in a book with running totals; gifts given grouped by year; search;
 * field validation; and refusing to delete a book that still has gifts.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.ServerSupport;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.ui.fragment.BookFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 礼簿 tab driven from BookFragment against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookTabTest {

    /**
     * Kept as the controller rather than the activity so resumeTab can pause and resume it.
     */
    private ActivityController<AppCompatActivity> host;
    private View tab;

    @Before
    public void setUp() {
        // Every test talks to ServerSupport.server, so it must exist before any test runs.
        assertNotNull(ServerSupport.server);
    }

    /** MainActivity (not in the build yet) shows BookFragment; here a plain activity does. */
    private void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment synchronously, so its views are found immediately below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BookFragment()).commitNow();
        tab = host.get().findViewById(android.R.id.content);
    }

    /** Back on the tab: the fragment's onResume reloads its views. */
    private void resumeTab() {
        // The child activities finish on their own and never return to the host, so pausing and
        // resuming is what makes the tab reload.
        host.pause().resume();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View listRow(ListView list, int position) {
        // Inflates a fresh row with no convertView, so each call reflects the adapter's current
        // data; polled awaits rely on that.
        return list.getAdapter().getView(position, null, list);
    }

    private View recyclerRow(RecyclerView list, int position) {
        // A RecyclerView binds view holders only after measure and layout, so the list is forced
        // to an exact 1080 by 1920 size first. If position is not laid out,
        // findViewHolderForAdapterPosition returns null and the call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStarted() {
        // Consumes the host's next started Intent, or returns null when there is none.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void createEditAndDeleteABook() throws Exception {
        login("13900050001");
        showTab();
        View home = tab.findViewById(R.id.incomeHomeView);
        home.findViewById(R.id.addButton).performClick();
        BookEditActivity edit = Robolectric.buildActivity(BookEditActivity.class, nextStarted()).setup().get();
        edit.nameMaterialEditText.setText("婚礼");
        // button submits the form.
        edit.button.performClick();
        await(edit::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        resumeTab();
        ListView books = home.findViewById(R.id.listView);
        await(() -> books.getAdapter().getCount() == 1);
        // The summary counts one book.
        assertEquals("共1本礼簿，总收入", text(home, R.id.totalBookTextView));
        assertEquals("婚礼", text(listRow(books, 0), R.id.nameTextView));
        // A new book's total starts at 0.0.
        assertEquals("¥ 0.0", text(listRow(books, 0), R.id.totalAmountTextView));

        // A long click, not a plain click, opens the book for editing.
        books.getOnItemLongClickListener().onItemLongClick(books, listRow(books, 0), 0, 0);
        edit = Robolectric.buildActivity(BookEditActivity.class, nextStarted()).setup().get();
        assertEquals("编辑礼簿", edit.getTitle().toString());
        edit.nameMaterialEditText.setText("满月酒");
        edit.button.performClick();
        await(edit::isFinishing);
        resumeTab();
        // The name is re-read on each poll because listRow rebuilds the row.
        await(() -> text(listRow(books, 0), R.id.nameTextView).equals("满月酒"));

        books.getOnItemLongClickListener().onItemLongClick(books, listRow(books, 0), 0, 0);
        edit = Robolectric.buildActivity(BookEditActivity.class, nextStarted()).setup().get();
        // The book has no gifts, so deletion succeeds.
        edit.delButton.performClick();
        await(edit::isFinishing);
        resumeTab();
        await(() -> books.getAdapter().getCount() == 0);
        assertEquals("共0本礼簿，总收入", text(home, R.id.totalBookTextView));
    }

    @Test
    public void giftsReceivedInABook() throws Exception {
        String token = login("13900050002");
        ServiceHub.getInstance().getBookApi().addBook(token, "乔迁", "2024-05-01").execute();
        showTab();
        View home = tab.findViewById(R.id.incomeHomeView);
        ListView books = home.findViewById(R.id.listView);
        await(() -> books.getAdapter().getCount() == 1);
        // A plain click opens the book's gift list, titled with the book name.
        books.performItemClick(listRow(books, 0), 0, 0);
        IncomeListActivity gifts = Robolectric.buildActivity(IncomeListActivity.class, nextStarted()).setup().get();
        assertEquals("乔迁", gifts.getTitle().toString());

        // A null amount uses the 500 button, so the totals become 500 + 300.5 = 800.5.
        addGift(gifts, "张三", null);
        addGift(gifts, "李四", "300.5");
        await(() -> gifts.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("共2条随礼，总收入", gifts.totalIncomeTextView.getText().toString());
        assertEquals("¥ 800.5", gifts.totalMoneyTextView.getText().toString());
        assertEquals("张三", text(recyclerRow(gifts.recyclerView, 0), R.id.nameTextView));
        // A long press on a gift row starts nothing.
        longPress(recyclerRow(gifts.recyclerView, 1));
        assertNull(shadowOf(gifts).getNextStartedActivity());

        // A click on the 300.5 gift opens its edit form prefilled. Changing the amount to 1000
        // makes the total 500 + 1000 = 1500.0, and the gift list updates without a pause and
        // resume.
        recyclerRow(gifts.recyclerView, 1).performClick();
        IncomeEditActivity edit = Robolectric.buildActivity(IncomeEditActivity.class, shadowOf(gifts).getNextStartedActivity()).setup().get();
        assertEquals("300.5", edit.moneyMaterialEditText.getText().toString());
        edit.moneyMaterialEditText.setText("1000");
        edit.button.performClick();
        await(() -> gifts.totalMoneyTextView.getText().toString().equals("¥ 1500.0"));

        // Row 0 is the 500 gift; deleting it leaves 1000.0.
        recyclerRow(gifts.recyclerView, 0).performClick();
        edit = Robolectric.buildActivity(IncomeEditActivity.class, shadowOf(gifts).getNextStartedActivity()).setup().get();
        edit.delButton.performClick();
        await(() -> gifts.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("¥ 1000.0", gifts.totalMoneyTextView.getText().toString());

        // After the tab reloads, both the book row and the tab total show 1000.0.
        resumeTab();
        await(() -> text(listRow(books, 0), R.id.totalAmountTextView).equals("¥ 1000.0"));
        assertEquals("¥ 1000.0", text(home, R.id.totalMoneyTextView));
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    private void longPress(View view) {
        // Both events share this downTime, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper clock 100 ms past the long-press timeout, so the pending
        // long-press callback runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void aGiftListWithoutABookStillOpensTheAddForm() {
        IncomeListActivity gifts = Robolectric.buildActivity(IncomeListActivity.class).setup().get();
        // Even without a book extra, the add button starts IncomeEditActivity.
        gifts.findViewById(R.id.addButton).performClick();
        assertEquals(IncomeEditActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
    }

    /** Adds a gift from the list screen: the name, and an amount typed or (null) the 500 button. */
    private void addGift(IncomeListActivity gifts, String name, String money) throws Exception {
        gifts.findViewById(R.id.addButton).performClick();
        IncomeEditActivity edit = Robolectric.buildActivity(IncomeEditActivity.class, shadowOf(gifts).getNextStartedActivity()).setup().get();
        edit.usernameMaterialEditText.setText(name);
        if (money == null) {
            edit.findViewById(R.id.fiveButton).performClick();
            // Idles the main looper so work posted by the button has run before the form is
            // submitted.
            idle();
        } else {
            edit.moneyMaterialEditText.setText(money);
        }
        edit.button.performClick();
        await(edit::isFinishing);
    }

    @Test
    public void giftsGivenByYear() throws Exception {
        String token = login("13900050003");
        // The types are cached before the tab is shown, because the type picker below lists them.
        LocalCache.saveExpensesTypes(ServiceHub.getInstance().getExpenseTypeApi().getExpenseTypes(token).execute().body().result);
        showTab();
        ((ViewGroup) tab.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        View home = tab.findViewById(R.id.expensesHomeView);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.findViewById(R.id.addButton).performClick();
        ExpensesEditActivity edit = Robolectric.buildActivity(ExpensesEditActivity.class, nextStarted()).setup().get();
        edit.usernameMaterialEditText.setText("王五");
        // The three button sets the amount that later reads back as 300.0.
        edit.findViewById(R.id.threeButton).performClick();
        idle();

        edit.typeMaterialEditText.performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        TypeActivity types = Robolectric.buildActivity(TypeActivity.class, pick).setup().get();
        recyclerRow((RecyclerView) types.findViewById(R.id.recyclerView), 0).performClick();
        // The type field starts TypeActivity for a result, which is built separately. Its result
        // code and Intent are fed back to the edit screen by hand, because Robolectric does not
        // deliver results between activities built this way.
        shadowOf(edit).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("婚礼", edit.typeMaterialEditText.getText().toString());
        idle();

        // The month is passed as 5 and reads back as 05.
        LiveScreens.pickDate(edit, edit.timeMaterialEditText, 2016, 5, 9);
        assertEquals("2016-05-09", edit.timeMaterialEditText.getText().toString());
        edit.button.performClick();
        await(edit::isFinishing);

        resumeTab();
        ListView years = home.findViewById(R.id.listView);
        await(() -> years.getAdapter().getCount() == 1);
        View year = listRow(years, 0);
        // The year row sums that year's records: 2016, one record, 300.0.
        assertEquals("2016 1条 ¥ 300.0", text(year, R.id.yearTextView) + " " + text(year, R.id.countTextView) + " " + text(year, R.id.moneyTextView));
        assertEquals("共1年支出，总支出", text(home, R.id.totalYearTextView));

        years.performItemClick(year, 0, 0);
        ExpensesListActivity list = Robolectric.buildActivity(ExpensesListActivity.class, nextStarted()).setup().get();
        assertEquals("2016年", list.getTitle().toString());
        await(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        View gift = recyclerRow(list.recyclerView, 0);
        assertEquals("王五 婚礼 ¥ 300.0", text(gift, R.id.nameTextView) + " " + text(gift, R.id.typeTextView) + " " + text(gift, R.id.moneyTextView));

        // The row view saved earlier is clicked again; the list starts the edit screen with that
        // record.
        gift.performClick();
        edit = Robolectric.buildActivity(ExpensesEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.moneyMaterialEditText.setText("500");
        edit.button.performClick();
        await(edit::isFinishing);
        resumeTab();
        // The tab total follows the edit to 500.0.
        await(() -> text(home, R.id.totalMoneyTextView).equals("¥ 500.0"));

        gift.performClick();
        edit = Robolectric.buildActivity(ExpensesEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.delButton.performClick();
        await(edit::isFinishing);
        resumeTab();
        await(() -> years.getAdapter().getCount() == 0);
        // Deleting the year's only record also removes its row.
        assertEquals("¥ 0.0", text(home, R.id.totalMoneyTextView));
    }

    @Test
    public void searchANameAndOpenItsRecords() throws Exception {
        String token = login("13900050004");
        ServiceHub hub = ServiceHub.getInstance();
        hub.getBookApi().addBook(token, "婚礼", "2024-05-01").execute();
        // The id is read back so the gifts below can be filed under this book.
        int bookId = hub.getBookApi().getBooks(token).execute().body().result.get(0).id;
        hub.getIncomeApi().addIncome(token, bookId, "张三", 500, "同学").execute();
        hub.getIncomeApi().addIncome(token, bookId, "李四", 200, "").execute();
        hub.getExpenseApi().addExpense(token, 4, "张三", 300, "", "2016-05-09").execute();
        showTab();
        ((ViewGroup) tab.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        View home = tab.findViewById(R.id.searchHomeView);
        ((TextView) home.findViewById(R.id.editText)).setText("张");
        // The count is 1 because it counts matching names, not records: this name has two records.
        await(() -> text(home, R.id.countTextView).equals("共搜索到1条记录"));
        RecyclerView names = home.findViewById(R.id.recyclerView);
        assertEquals("张三", text(recyclerRow(names, 0), R.id.nameTextView));

        recyclerRow(names, 0).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        assertEquals("与 张三 的随礼往来", search.getTitle().toString());
        // The chosen name has two records, one received and one given.
        await(() -> search.recyclerView.getAdapter().getItemCount() == 2);
        View received = recyclerRow(search.recyclerView, 0);
        View given = recyclerRow(search.recyclerView, 1);
        // Each row holds both an income card and an expenses card; the one that does not apply is
        // made INVISIBLE.
        assertEquals(View.INVISIBLE, received.findViewById(R.id.expensesCardView).getVisibility());
        assertEquals("婚礼 500.0", text(received, R.id.bookNameTextView) + " " + text(received, R.id.incomeMoneyTextView));
        assertEquals(View.INVISIBLE, given.findViewById(R.id.incomeCardView).getVisibility());
        assertEquals("生日 2016-05-09", text(given, R.id.expensesTypeTextView) + " " + text(given, R.id.expensesTimeTextView));

        // A received row opens IncomeEditActivity and a given row opens ExpensesEditActivity, each
        // prefilled from the record.
        received.performClick();
        IncomeEditActivity income = Robolectric.buildActivity(IncomeEditActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("张三 500.0 同学", income.usernameMaterialEditText.getText() + " " + income.moneyMaterialEditText.getText() + " " + income.remarkMaterialEditText.getText());
        // Idles before the next click so the previous start's posted work has run.
        idle();
        given.performClick();
        ExpensesEditActivity expenses = Robolectric.buildActivity(ExpensesEditActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("张三 生日 2016-05-09", expenses.usernameMaterialEditText.getText() + " " + expenses.typeMaterialEditText.getText() + " " + expenses.timeMaterialEditText.getText());
    }

    @Test
    public void searchShowsOnlyTheNamesOfTheLatestText() throws Exception {
        String token = login("13900050007");
        ServiceHub.getInstance().getExpenseApi().addExpense(token, 4, "张三", 300, "", "2016-05-09").execute();
        ServiceHub.getInstance().getExpenseApi().addExpense(token, 4, "李四", 300, "", "2016-05-09").execute();
        showTab();
        View home = tab.findViewById(R.id.searchHomeView);
        TextView box = home.findViewById(R.id.editText);
        box.setText("张");
        // The first query's reply can arrive late. The sleep and idle below let it land before
        // asserting that only the second text's name is shown.
        box.setText("李");
        await(() -> text(home, R.id.countTextView).equals("共搜索到1条记录"));
        Thread.sleep(500);
        idle();
        assertEquals("共搜索到1条记录", text(home, R.id.countTextView));
        assertEquals("李四", text(recyclerRow(home.findViewById(R.id.recyclerView), 0), R.id.nameTextView));
    }

    @Test
    public void editScreensRefuseMissingFields() throws Exception {
        String token = login("13900050005");
        BookEditActivity book = Robolectric.buildActivity(BookEditActivity.class).setup().get();
        // A name of only spaces is refused like an empty one.
        book.nameMaterialEditText.setText("  ");
        book.button.performClick();
        assertEquals("请输入礼簿名称", ShadowToast.getTextOfLatestToast());
        idle();

        // book_id is passed so the form has a book; an empty amount and a lone "." are both
        // refused with the same toast.
        Intent intent = new Intent().putExtra("book_id", 1);
        IncomeEditActivity income = Robolectric.buildActivity(IncomeEditActivity.class, intent).setup().get();
        income.usernameMaterialEditText.setText("张三");
        income.moneyMaterialEditText.setText("");
        income.button.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        idle();
        income.moneyMaterialEditText.setText(".");
        income.button.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        idle();

        // With no type chosen the form asks for one. The second form gets a type through an
        // Expenses extra, so only the "." amount is left to refuse.
        ExpensesEditActivity expenses = Robolectric.buildActivity(ExpensesEditActivity.class).setup().get();
        expenses.usernameMaterialEditText.setText("张三");
        expenses.button.performClick();
        assertEquals("请选择支出类别", ShadowToast.getTextOfLatestToast());
        idle();
        Expenses given = new Expenses();
        given.typeId = 4;
        given.userName = "张三";
        expenses = Robolectric.buildActivity(ExpensesEditActivity.class, new Intent().putExtra("expenses", given)).setup().get();
        expenses.moneyMaterialEditText.setText(".");
        expenses.button.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        idle();
        // None of the refused submits reached the server.
        assertEquals(0, ServiceHub.getInstance().getBookApi().getBooks(token).execute().body().result.size());
        assertEquals(0, ServiceHub.getInstance().getExpenseApi().getExpenses(token).execute().body().result.size());
    }

    @Test
    public void aBookWithGiftsIsNotDeleted() throws Exception {
        String token = login("13900050006");
        ServiceHub hub = ServiceHub.getInstance();
        hub.getBookApi().addBook(token, "婚礼", "2024-05-01").execute();
        Book book = hub.getBookApi().getBooks(token).execute().body().result.get(0);
        // The gift added here makes the book's delete fail with a toast, and the book stays on the
        // server.
        hub.getIncomeApi().addIncome(token, book.id, "张三", 500, "").execute();

        BookEditActivity edit = Robolectric.buildActivity(BookEditActivity.class, new Intent().putExtra("book", book)).setup().get();
        edit.delButton.performClick();
        await(() -> "删除失败，可能该礼簿下有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, hub.getBookApi().getBooks(token).execute().body().result.size());
    }

    private void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
