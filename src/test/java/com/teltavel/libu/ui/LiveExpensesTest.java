/*
 * Exercises the living-expense screens against the test server. Records are added through the API
 * or the edit screen, then read back through the LiveScreens helpers. The fragment's home view
 * shows this month's total with its day, month and year lists. A year row opens the month list,
 * and a month row opens the day list. Each step builds the next activity from the intent the
 * previous one started, since Robolectric does not start activities itself. Other tests cover
 * picking a type, editing and deleting with reload, rejecting bad input, and the tabs surviving a
 * detach and attach.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.api2.LiveExpenseApi;
import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.ui.fragment.LiveFragment;
import com.teltavel.libu.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static com.teltavel.libu.ui.LiveScreens.click;
import static com.teltavel.libu.ui.LiveScreens.pickDate;
import static com.teltavel.libu.ui.LiveScreens.row;
import static com.teltavel.libu.ui.LiveScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveExpensesTest {

    /**
     * This API client is shared by the tests. Each test logs in with its own number so its records
     * do not mix with those of other tests.
     */
    private final LiveExpenseApi api = ServiceHub.getInstance().getLiveExpenseApi();

    @Test
    public void homeSumsThisMonthAndGroupsByYearThenMonthThenDay() throws Exception {
        String token = login("13800004001");
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // The two records dated today sum to 12.5 + 7.5 = 20.0, the month total. The two 2020
        // records sum to 100 + 30 = 130.0, the 2020 row.
        api.addLiveExpense(token, 101, 12.5, "", today).execute();
        api.addLiveExpense(token, 102, 7.5, "", today).execute();
        api.addLiveExpense(token, 201, 100, "", "2020-01-09").execute();
        api.addLiveExpense(token, 202, 30, "", "2020-03-01").execute();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        View home = host.findViewById(R.id.liveExpensesHomeView);
        final TextView total = home.findViewById(R.id.totalMoneyTextView);
        final ListView years = home.findViewById(R.id.listView);
        final ListView thisMonth = home.findViewById(R.id.thisMonthListView);
        final ListView thisYear = home.findViewById(R.id.thisYearListView);
        // The total and the three lists come from separate requests.
        await(() -> "¥ 20.0".equals(total.getText().toString()) && years.getCount() == 2 && thisMonth.getCount() == 2 && thisYear.getCount() == 1);
        // today.substring(8) is the day part of yyyy-MM-dd; for example, 2024-06-05 gives 05. Row
        // 0 is expected to be the 7.5 record with type 102's name.
        assertEquals(today.substring(8) + "号 ¥ 7.5 午餐", text(row(thisMonth, 0)));
        // substring(5, 7) is the month. This year's list has one month row, which holds both of
        // today's records.
        assertEquals(today.substring(5, 7) + "月 ¥ 20.0 2条", text(row(thisYear, 0)));
        // Row 1 is 2020, below the current year's row.
        assertEquals("2020年 ¥ 130.0 2条", text(row(years, 1)));

        // The intent started by the tapped row is handed to the next buildActivity, so the year
        // screen gets whatever extras the home list put in it.
        click(years, 1);
        final LiveExpensesMonthListActivity year = Robolectric.buildActivity(LiveExpensesMonthListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> "¥ 130.0".equals(year.totalMoneyTextView.getText().toString()));
        assertEquals("2020年总支出", year.getTitle().toString());
        // Months are listed newest first: March's 30.0 is row 0 and January's 100.0 is row 1,
        // which is tapped next.
        assertEquals("03月 ¥ 30.0", text(row(year.recyclerView, 0)));

        row(year.recyclerView, 1).performClick();
        final LiveExpensesListActivity month = Robolectric.buildActivity(LiveExpensesListActivity.class,
                shadowOf(year).getNextStartedActivity()).setup().get();
        await(() -> "¥ 100.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("2020年01月总支出", month.getTitle().toString());
        // A day row shows the two-digit day, the amount, and the name of type 201.
        assertEquals("09号 ¥ 100.0 公交地铁", text(row(month.recyclerView, 0)));
    }

    @Test
    public void addsAnExpenseOfAPickedTypeOnAPickedDate() throws Exception {
        String token = login("13800004002");
        // The types are fetched and cached before the edit screen is built. The picker rows tapped
        // below depend on them.
        LocalCache.saveLiveExpensesTypes(ServiceHub.getInstance().getLiveExpenseTypeApi().getLiveExpenseTypes(token).execute().body().result);
        final LiveExpensesEditActivity edit = Robolectric.buildActivity(LiveExpensesEditActivity.class).setup().get();
        assertEquals("记一笔生活支出", edit.getTitle().toString());

        edit.typeMaterialEditText.performClick();
        // The picker is started for a result. Building it from that intent and then passing its
        // result back through receiveResult does the system's part of the round trip.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        LiveExpensesTypeActivity types = Robolectric.buildActivity(LiveExpensesTypeActivity.class, pick).setup().get();
        // Row 1 of the first list chooses a group, and row 1 of the second list chooses a type
        // within it. This pair is expected to give 打车.
        row(types.recyclerView, 1).performClick();
        row(types.typeRecyclerView, 1).performClick();
        shadowOf(edit).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("打车", edit.typeMaterialEditText.getText().toString());

        pickDate(edit, edit.timeMaterialEditText, 2023, 3, 5);
        // The expense time keeps a time of day, while the income screen shows a plain date.
        assertEquals("2023-03-05 00:00:00", edit.timeMaterialEditText.getText().toString());
        edit.moneyMaterialEditText.setText("25.5");
        edit.button.performClick();
        await(edit::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // The month list takes its month as a yyyyMM extra named date.
        final LiveExpensesListActivity month = Robolectric.buildActivity(LiveExpensesListActivity.class,
                new Intent().putExtra("date", "202303")).setup().get();
        await(() -> "¥ 25.5".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("05号 ¥ 25.5 打车", text(row(month.recyclerView, 0)));
    }

    @Test
    public void editsAndDeletesFromTheMonthListWhichReloads() throws Exception {
        String token = login("13800004003");
        api.addLiveExpense(token, 101, 10, "豆浆", "2022-07-01").execute();
        api.addLiveExpense(token, 103, 40, "", "2022-07-02").execute();
        final LiveExpensesListActivity month = Robolectric.buildActivity(LiveExpensesListActivity.class,
                new Intent().putExtra("date", "202207")).setup().get();
        await(() -> "¥ 50.0".equals(month.totalMoneyTextView.getText().toString()));

        // Rows are newest first, so row 1 is the 1 July breakfast and row 0 is the 2 July record.
        row(month.recyclerView, 1).performClick();
        LiveExpensesEditActivity edit = Robolectric.buildActivity(LiveExpensesEditActivity.class,
                shadowOf(month).getNextStartedActivity()).setup().get();
        assertEquals("编辑生活支出", edit.getTitle().toString());
        // The edit screen fills its type, time, amount and remark from the record it is given.
        assertEquals("早餐 2022-07-01 10.0 豆浆", edit.typeMaterialEditText.getText() + " " + edit.timeMaterialEditText.getText()
                + " " + edit.moneyMaterialEditText.getText() + " " + edit.remarkMaterialEditText.getText());
        edit.moneyMaterialEditText.setText("12");
        edit.button.performClick();
        // The list reloads after the edit: 12 + 40 = 52.0.
        await(() -> "¥ 52.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // Row 0 is still the 40.0 record, so deleting it leaves 12.0.
        row(month.recyclerView, 0).performClick();
        edit = Robolectric.buildActivity(LiveExpensesEditActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, edit.delButton.getVisibility());
        edit.delButton.performClick();
        await(() -> "¥ 12.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("01号 ¥ 12.0 早餐", text(row(month.recyclerView, 0)));
    }

    @Test
    public void refusesAnUnpickedTypeThenAnAmountThatIsNotANumber() throws Exception {
        login("13800004004");
        LiveExpensesEditActivity edit = Robolectric.buildActivity(LiveExpensesEditActivity.class).setup().get();
        edit.moneyMaterialEditText.setText("5");
        edit.button.performClick();
        assertEquals("请选择支出类型", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // A record passed in the live_expenses extra supplies a type, so only the amount check can
        // fail.
        LiveExpenses record = new LiveExpenses();
        record.typeId = 101;
        record.recordTime = "2022-07-01";
        edit = Robolectric.buildActivity(LiveExpensesEditActivity.class, new Intent().putExtra("live_expenses", record)).setup().get();
        // Both a lone dot and an empty field are refused as amounts. The main looper is idled
        // after each try so its pending work is done before the next one.
        for (String money : new String[]{".", ""}) {
            edit.moneyMaterialEditText.setText(money);
            edit.button.performClick();
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keepsTwoTabsWhenTheFragmentMakesItsViewAgain() throws Exception {
        login("13800004005");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveFragment live = new LiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        // Detaching and attaching makes the fragment build its view again. A count of two shows
        // the tabs were not added a second time.
        host.getSupportFragmentManager().beginTransaction().detach(live).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(live).commitNow();
        assertEquals(2, ((ViewGroup) host.findViewById(R.id.tabLayout)).getChildCount());
    }
}
