/*
 * Covers the living-income screens against the test server, as the expense tests do. The income
 * home is reached by tapping the second tab of the shared fragment, which shows the income view
 * and hides the expense view. Its total and lists then lead to the year and month screens. The
 * add, edit and delete flow uses the generic type picker, and the month list reloads after each
 * change. A missing type is refused with a toast and the screen stays open.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.api2.LiveIncomeApi;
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
public class LiveIncomeTest {

    private final LiveIncomeApi api = ServiceHub.getInstance().getLiveIncomeApi();

    @Test
    public void theIncomeTabSumsThisMonthAndGroupsByYearThenMonthThenDay() throws Exception {
        String token = login("13800004011");
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // Today's 8000 record alone makes up this month and this year. The 2021 record adds a
        // second row to the years list.
        api.addLiveIncome(token, 1001, 8000, "", today).execute();
        api.addLiveIncome(token, 1002, 500, "", "2021-12-31").execute();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        ((ViewGroup) host.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        View home = host.findViewById(R.id.liveIncomeHomeView);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.liveExpensesHomeView).getVisibility());

        final TextView total = home.findViewById(R.id.totalMoneyTextView);
        final ListView years = home.findViewById(R.id.listView);
        final ListView thisMonth = home.findViewById(R.id.thisMonthListView);
        final ListView thisYear = home.findViewById(R.id.thisYearListView);
        // The total and the three lists come from separate requests.
        await(() -> "¥ 8000.0".equals(total.getText().toString()) && years.getCount() == 2 && thisMonth.getCount() == 1 && thisYear.getCount() == 1);
        assertEquals(today.substring(8) + "号 ¥ 8000.0 工资", text(row(thisMonth, 0)));
        assertEquals(today.substring(5, 7) + "月 ¥ 8000.0 1条", text(row(thisYear, 0)));
        // Row 1 of the years list is 2021, under the current year's row.
        assertEquals("2021年 ¥ 500.0 1条", text(row(years, 1)));

        click(years, 1);
        final LiveIncomeMonthListActivity year = Robolectric.buildActivity(LiveIncomeMonthListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> "¥ 500.0".equals(year.totalMoneyTextView.getText().toString()));
        assertEquals("2021年总收入", year.getTitle().toString());

        // 2021 has one month row, December, which opens the day list.
        row(year.recyclerView, 0).performClick();
        final LiveIncomeListActivity month = Robolectric.buildActivity(LiveIncomeListActivity.class,
                shadowOf(year).getNextStartedActivity()).setup().get();
        await(() -> "¥ 500.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("2021年12月总收入", month.getTitle().toString());
        assertEquals("31号 ¥ 500.0 奖金", text(row(month.recyclerView, 0)));
    }

    @Test
    public void addsEditsAndDeletesAnIncome() throws Exception {
        String token = login("13800004012");
        // Income types are cached before the add screen is built, and the picker rows below depend
        // on them.
        LocalCache.saveLiveIncomeTypes(ServiceHub.getInstance().getLiveIncomeTypeApi().getLiveIncomeTypes(token).execute().body().result);
        final LiveIncomeEditActivity add = Robolectric.buildActivity(LiveIncomeEditActivity.class).setup().get();
        add.typeMaterialEditText.performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Unlike the expense picker, this one is the generic TypeActivity with a single list, so
        // tapping row 2 alone chooses the type.
        TypeActivity types = Robolectric.buildActivity(TypeActivity.class, pick).setup().get();
        assertEquals("选择收入类型", types.getTitle().toString());
        row((RecyclerView) types.findViewById(R.id.recyclerView), 2).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("兼职", add.typeMaterialEditText.getText().toString());

        // Income dates are shown without a time part.
        pickDate(add, add.timeMaterialEditText, 2024, 11, 8);
        assertEquals("2024-11-08", add.timeMaterialEditText.getText().toString());
        add.moneyMaterialEditText.setText("300");
        add.remarkMaterialEditText.setText("家教");
        add.button.performClick();
        await(add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // 202411 is the yyyyMM form of the date picked above.
        final LiveIncomeListActivity month = Robolectric.buildActivity(LiveIncomeListActivity.class,
                new Intent().putExtra("date", "202411")).setup().get();
        await(() -> "¥ 300.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("08号 ¥ 300.0 兼职", text(row(month.recyclerView, 0)));

        row(month.recyclerView, 0).performClick();
        LiveIncomeEditActivity edit = Robolectric.buildActivity(LiveIncomeEditActivity.class,
                shadowOf(month).getNextStartedActivity()).setup().get();
        assertEquals("编辑生活收入", edit.getTitle().toString());
        assertEquals("家教", edit.remarkMaterialEditText.getText().toString());
        // A lone dot is refused with the income-specific message. The looper is then idled before
        // the valid amount is entered.
        edit.moneyMaterialEditText.setText(".");
        edit.button.performClick();
        assertEquals("请输入收入金额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        edit.moneyMaterialEditText.setText("350.5");
        edit.button.performClick();
        // The month list reloads after the edit, so its total changes from 300.0 to 350.5.
        await(() -> "¥ 350.5".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        row(month.recyclerView, 0).performClick();
        edit = Robolectric.buildActivity(LiveIncomeEditActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        edit.delButton.performClick();
        // Once the only record is deleted, the total drops to ¥ 0.0.
        await(() -> "¥ 0.0".equals(month.totalMoneyTextView.getText().toString()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnIncomeWithoutAType() throws Exception {
        login("13800004013");
        // No type is picked and no record is given, so the type check fails even though the amount
        // is valid.
        LiveIncomeEditActivity edit = Robolectric.buildActivity(LiveIncomeEditActivity.class).setup().get();
        edit.moneyMaterialEditText.setText("100");
        edit.button.performClick();
        assertEquals("请选择收入类型", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
