/*
 * Drives the gift-given flow. The server's expense types are cached so the edit form can offer
 * them as tags. The test creates a record with the second tag, checks it through the by-year API
 * query, opens its detail by id, edits only the amount, then deletes it. The server is read after
 * each change so stored fields are checked, not just the screen.
 */
package com.teltavel.libu.expenses.activity;

import android.content.Intent;
import android.widget.TextView;

import com.teltavel.libu.OldScreens;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Expenses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.teltavel.libu.ServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

    /**
     * Fetches all given records for 2017 straight from the API; the tests rely on their only
     * record being at index 0.
     */
    private static List<Expenses> given2017() throws Exception {
        return ServiceHub.getInstance().getExpenseApi().getExpensesByYear(LocalCache.getToken(), "2017").execute().body().result;
    }

    @Test
    public void addsViewsEditsAndDeletesAGiftGiven() throws Exception {
        OldScreens.login("13700000031");
        // The types are saved to LocalCache before the edit form is built, because the tag
        // assertion below expects them.
        LocalCache.saveExpensesTypes(ServiceHub.getInstance().getExpenseTypeApi().getExpenseTypes(LocalCache.getToken()).execute().body().result);

        final ExpensesEditActivity edit = Robolectric.buildActivity(ExpensesEditActivity.class).setup().get();
        // Child 1 is the second tag in the flow layout.
        assertEquals("满月", ((TextView) edit.tagFlowLayout.getChildAt(1)).getText().toString());
        edit.tagFlowLayout.getChildAt(1).performClick();
        edit.nameMaterialEditText.setText("王五");
        edit.moneyMaterialEditText.setText("500");
        // The time is typed directly, with seconds, and the detail screen shows it back unchanged.
        edit.timeMaterialEditText.setText("2017-06-01 12:00:00");
        OldScreens.submit(edit, R.id.remarkMaterialEditText, "侄子");
        await(edit::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        Expenses given = given2017().get(0);
        assertEquals("王五 满月 500.0 侄子", given.userName + " " + given.typeName + " " + given.money + " " + given.remark);

        // Only the id is passed, so the detail screen loads the record itself.
        final ExpensesDetailActivity detail = Robolectric.buildActivity(ExpensesDetailActivity.class,
                new Intent().putExtra("id", given.id)).setup().get();
        await(() -> detail.findViewById(R.id.timeTextView) != null);
        assertEquals("2017-06-01 12:00:00", ((TextView) detail.findViewById(R.id.timeTextView)).getText().toString());
        assertEquals("满月", ((TextView) detail.findViewById(R.id.typeTextView)).getText().toString());

        // An edit of the amount alone keeps the remark.
        shadowOf(detail).clickMenuItem(R.id.edit);
        final ExpensesEditActivity change = Robolectric.buildActivity(ExpensesEditActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Only the money field is submitted, so the name, type and remark must survive from the
        // loaded record.
        OldScreens.submit(change, R.id.moneyMaterialEditText, "888");
        await(change::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        given = given2017().get(0);
        assertEquals("王五 满月 888.0 侄子", given.userName + " " + given.typeName + " " + given.money + " " + given.remark);

        final ExpensesDetailActivity again = Robolectric.buildActivity(ExpensesDetailActivity.class,
                new Intent().putExtra("id", given.id)).setup().get();
        await(() -> again.findViewById(R.id.timeTextView) != null);
        shadowOf(again).clickMenuItem(R.id.delete);
        OldScreens.clickDialogButton("确定");
        await(again::isFinishing);
        // The year query is empty once the only record is deleted.
        assertTrue(given2017().isEmpty());
    }
}
