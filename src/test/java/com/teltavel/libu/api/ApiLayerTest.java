package com.teltavel.libu.api;

import com.teltavel.libu.ServerSupport;
import com.teltavel.libu.api2.LiveExpenseApi;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.model.LiveExpensesBrief;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.User;
import com.teltavel.libu.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static com.teltavel.libu.ServerSupport.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on, through the app's own ServiceHub and VolleyController. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    private final ServiceHub hub = ServiceHub.getInstance();

    @Before
    public void startServer() {
        // Reading ServerSupport.server runs its static initializer, which starts the server on the
        // port taken from the libu.server property before any test makes a call.
        assertNotNull(ServerSupport.server);
    }

    @Test
    public void aBookShowsTheSumOfItsGifts() throws Exception {
        String token = login("13800000001");
        hub.getBookApi().addBook(token, "婚礼", "2024-05-01").execute();
        Book book = hub.getBookApi().getBooks(token).execute().body().result.get(0);
        hub.getIncomeApi().addIncome(token, book.id, "张三", 200, "").execute();
        hub.getIncomeApi().addIncome(token, book.id, "李四", 500.5, "同事").execute();

        // 200 + 500.5 = 700.5, read from a fresh getBooks call because the earlier Book object
        // holds the total from before the incomes were added.
        assertEquals(700.5, hub.getBookApi().getBooks(token).execute().body().result.get(0).totalAmount, 0.001);
        assertEquals(2, hub.getIncomeApi().getIncomes(token, book.id).execute().body().result.size());
    }

    @Test
    public void aMonthBriefFollowsAddedAndDeletedEntries() throws Exception {
        String token = login("13800000002");
        LiveExpenseApi api = hub.getLiveExpenseApi();
        // The result is a list of type groups, each with its own list; the first type of the first
        // group is used for every entry.
        int typeId = hub.getLiveExpenseTypeApi().getLiveExpenseTypes(token).execute().body().result.get(0).list.get(0).id;
        api.addLiveExpense(token, typeId, 30, "早餐", "2024-03-05").execute();
        api.addLiveExpense(token, typeId, 70, "午餐", "2024-03-20").execute();
        api.addLiveExpense(token, typeId, 10, "", "2024-04-01").execute();

        // The March entries on the 5th and 20th give 30 + 70 = 100 over 2 entries, while the April
        // entry of 10 belongs to another month's brief.
        LiveExpensesBrief march = monthBrief(token, "03");
        assertEquals(100, march.money, 0.001);
        assertEquals(2, march.count);

        List<LiveExpenses> entries = api.getLiveExpensesByMonth(token, "2024", "03").execute().body().result;
        // Deleting either March entry leaves a count of 1, so it does not matter which one the
        // server lists first.
        api.deleteLiveExpense(token, entries.get(0).id).execute();
        assertEquals(1, monthBrief(token, "03").count);
        assertEquals(1, api.getLiveExpensesBrief(token).execute().body().result.size());
    }

    private LiveExpensesBrief monthBrief(String token, String month) throws Exception {
        // Searches the 2024 briefs for the one whose recordTime ends with the month, e.g. "03",
        // and fails the test rather than returning null when none matches.
        for (LiveExpensesBrief brief : hub.getLiveExpenseApi().getLiveExpensesByYear(token, "2024").execute().body().result) {
            if (brief.recordTime.endsWith(month)) {
                return brief;
            }
        }
        throw new AssertionError("no brief for " + month);
    }

    @Test
    public void searchFindsANameAcrossGiftsReceivedAndGiven() throws Exception {
        String token = login("13800000003");
        hub.getBookApi().addBook(token, "满月", "2024-06-01").execute();
        int bookId = hub.getBookApi().getBooks(token).execute().body().result.get(0).id;
        hub.getIncomeApi().addIncome(token, bookId, "王五", 300, "").execute();
        int typeId = hub.getExpenseTypeApi().getExpenseTypes(token).execute().body().result.get(0).id;
        hub.getExpenseApi().addExpense(token, typeId, "王五", 600, "", "2024-07-01").execute();

        // "王五" is the only name this user has used, so it is the first suggestion for "王". The
        // full-name search then finds both the income and the expense.
        assertEquals("王五", hub.getSearchApi().suggestKeywords(token, "王").execute().body().result.get(0));
        assertEquals(2, hub.getSearchApi().searchUsers(token, "王五").execute().body().result.size());
    }

    @Test
    public void aWrongSmsCodeAndABadTokenAreRefused() throws Exception {
        String code = smsCode("13800000004");
        // Builds a code that is sure to differ from the issued one, whatever that one is.
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertFalse(hub.getUserApi().login("13800000004", wrong).execute().body().success());
        Model<String> right = hub.getUserApi().login("13800000004", code).execute().body();
        assertTrue(right.success());

        // A bad token still yields a parsed body whose success() is false, not a missing body.
        assertFalse(hub.getBookApi().getBooks("bad-token").execute().body().success());
        assertTrue(hub.getBookApi().getBooks(right.result).execute().body().success());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndGivesTheUserItsToken() throws Exception {
        assertTrue(post(ApiUrls.REGISTER, "13900000001", "secret1").isSuccess());
        assertFalse(post(ApiUrls.LOGIN, "13900000001", "wrong12").isSuccess());

        BaseModel ok = post(ApiUrls.LOGIN, "13900000001", "secret1");
        assertTrue(ok.isSuccess());
        User user = JsonUtils.parse(ok.getData(), User.class);
        assertNotEquals("", user.getToken());
        assertTrue(hub.getUserApi().getCurrentUser(user.getToken()).execute().body().success());
    }

    private BaseModel post(String url, String mobile, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // A one-element array lets the anonymous callback hand back its reply, since a captured
        // local must be effectively final.
        final BaseModel[] reply = new BaseModel[1];
        new VolleyController("test", url, params, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object response) {
                reply[0] = (BaseModel) response;
            }
        }).execute();
        // The callback only runs while the main looper is idled, so await keeps idling it. The
        // test fails with "timed out" after 10 s if onSuccess never sets the reply.
        await(() -> reply[0] != null);
        return reply[0];
    }
}
