/*
 * Drives the main screen, the Me page and the pattern check at start-up, with the server from
 * ServerSupport behind them. Each test puts its state in place first, through a server login,
 * LocalCache or a pattern drawn in LockerActivity. It then builds activities with Robolectric and
 * reads their views, or the screens they start, through SignInTest.started. The version test
 * raises the server's latest version and puts it back in a finally block. The pattern test first
 * stores a pattern through LockerActivity and then draws it again at the check that the welcome
 * screen leads to.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.home.WelcomeActivity;
import com.teltavel.libu.model.User;
import com.teltavel.libu.ui.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.login;
import static com.teltavel.libu.ServerSupport.server;
import static com.teltavel.libu.ui.Screens.column;
import static com.teltavel.libu.ui.Screens.draw;
import static com.teltavel.libu.ui.Screens.namedUser;
import static com.teltavel.libu.ui.SignInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the gesture check at the start and the Me page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMainScreenLoadsItsStartUpDataSwitchesTabsAndOffersANewerVersion() throws Exception {
        login("13600000010");
        // A version above the 25 restored in finally, so the start-up check is expected to offer
        // an update; the apk URI points at no file, as only the offer is checked.
        server.setLatestVersion(26, "file:///nonexistent.apk", "修复问题");
        try {
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The start-up data is awaited rather than read at once: setup returns before all five
            // cached values are filled, and the condition holds only when none of them is null.
            await(() -> LocalCache.loadConfig() != null && LocalCache.loadUser() != null && LocalCache.loadExpensesTypes() != null
                    && LocalCache.loadLiveExpensesTypes() != null && LocalCache.loadLiveIncomeTypes() != null);
            assertEquals("13600000010", LocalCache.loadUser().getMobile());
            // started pops intents off the shadow's queue as it scans, so polling it inside await
            // keeps draining until the version dialog screen shows up.
            await(() -> started(main, CustomVersionDialogActivity.class));

            // The bottom navigation drives the pager: dashboard selects page 1 and notifications
            // selects page 2.
            main.navigation.setSelectedItemId(R.id.navigation_dashboard);
            assertEquals(1, main.viewPager.getCurrentItem());
            main.navigation.setSelectedItemId(R.id.navigation_notifications);
            assertEquals(2, main.viewPager.getCurrentItem());
            // The title is expected to be empty while the third tab is selected.
            assertEquals("", main.getTitle().toString());
        } finally {
            // Runs even when an assertion fails, so tests that run later are not offered an
            // update.
            server.setLatestVersion(25, "", "");
        }
    }

    @Test
    public void theMePageShowsTheStoredUserOpensItsGridAndLogsOut() throws Exception {
        // The page reads its user from LocalCache, so both the token and the server's current user
        // are stored before the fragment is built.
        String token = namedUser("wx-me-1", "阿明");
        LocalCache.saveToken(token);
        User user = ServiceHub.getInstance().getUserApi().getCurrentUser(token).execute().body().result;
        LocalCache.saveUser(user);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        host.getSupportFragmentManager().beginTransaction().commitNow();

        assertEquals("阿明", ((TextView) me.getView().findViewById(R.id.nickNameTextView)).getText().toString());
        // The text is built from the user's id, e.g. an id of 7 reads "您是第 7 位用户".
        assertEquals("您是第 " + user.id + " 位用户", ((TextView) me.getView().findViewById(R.id.idTextView)).getText().toString());
        RecyclerView grid = me.getView().findViewById(R.id.recyclerView);
        // column binds every cell without laying the grid out, so the last label can be read even
        // when that cell is off-screen.
        assertEquals("设置", column(grid, R.id.textView).get(grid.getAdapter().getItemCount() - 1));
        // A measure spec of 0 is UNSPECIFIED; the measure and layout give the grid real children,
        // so getChildAt(0) exists for the click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        assertTrue(started(host, ScoreActivity.class));
        int cells = grid.getAdapter().getItemCount();
        // Detaching and attaching rebuilds the fragment's view, and the cell count is expected to
        // stay the same across that rebuild.
        host.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(me).commitNow();
        assertEquals(cells, ((RecyclerView) me.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Logging out leaves an empty token rather than none, starts the login screen and finishes
        // the host.
        me.getView().findViewById(R.id.logoutButton).performClick();
        assertEquals("", LocalCache.getToken());
        assertTrue(started(host, LoginActivity.class));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aStoredPatternIsAskedForAtTheStartAndOnlyTheRightOneOpensTheMainScreen() {
        // Drawing the same four cells twice (top-left, centre, bottom-right, bottom-middle) stores
        // the pattern and finishes the locker, as SettingActivityTest checks step by step.
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        draw(locker.patternLockerView, 0, 4, 8, 7);
        draw(locker.patternLockerView, 0, 4, 8, 7);
        assertTrue(locker.isFinishing());
        // Any stored User, even an empty one, makes the welcome screen go past the login screen,
        // as SignInTest shows.
        LocalCache.saveUser(new User());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Three seconds covers the splash delay, which SignInTest puts between 2.9 and 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Because a pattern is stored, the next screen is the pattern check and not MainActivity.
        assertEquals(LockerCheckingActivity.class.getName(), next.getComponent().getClassName());

        LockerCheckingActivity check = Robolectric.buildActivity(LockerCheckingActivity.class, next).setup().get();
        // A wrong pattern keeps the check open and reports the remaining tries, here four.
        draw(check.patternLockerView, 0, 1, 2, 5);
        assertEquals("图形错误，还可以再试4次", check.textView.getText().toString());
        assertFalse(started(check, MainActivity.class));
        draw(check.patternLockerView, 0, 4, 8, 7);
        assertTrue(started(check, MainActivity.class));
    }
}
