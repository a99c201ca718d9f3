/*
 * Checks the bonus tracker's month view and the list of referrals behind a bonus. Sign-up dates
 * are placed relative to today, so the test holds in any month. Ann's own account is dated half a
 * year back and three referrals are dated early last month. The tracker first opens on the current
 * month, and a tap on its month wheel moves it to last month. Tapping that month's total opens the
 * detail screen, whose title and rows are checked against the tracker.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.activity.BonusTrackMoreActivity;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.Store;

/** The bonus tracker by month, and the referrals behind a bonus. */
@RunWith(RobolectricTestRunner.class)
public class BonusTrackerTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Builds a "yyyy-MM-dd 12:00:00" timestamp for the given day of the month that lies the given
     * number of months back. The day is pinned to 1 before the months are subtracted, so today's
     * day, such as a 31st, plays no part in which month is reached. Only then is the wanted day
     * set, so monthsAgo(1, 2) is the 2nd of last month at noon. The fixed US locale keeps the
     * digits the same whatever the machine's locale.
     */
    static String monthsAgo(int months, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -months);
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()) + " 12:00:00";
    }

    @Test
    public void lastMonthsReferralsAchieveElev8AndAreListed() throws Exception {
        // my Quick Start period ended long ago; three people joined with my code last month
        Store.Account ann = AppDriver.account("ann@acme.example");
        ann.profile.created_date = monthsAgo(6, 1);
        for (String name : new String[]{"Carl", "Dina", "Ed"})
            Screen.referral(ann, name, "Test").profile.created_date = monthsAgo(1, 2);

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity network = AppDriver.more(home, R.string.network);
        AppDriver.awaitText(network, "Carl Test");
        // the menu's "More" button opens it; its "Bonus" button opens the tracker
        ((FloatingActionMenu) network.findViewById(R.id.fab_rewards_menu)).open(false);
        // Lets the menu's opening run on the main looper, so the Bonus button is on screen before
        // it is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.click(network, network.getString(R.string.reward_fab_bonus));
        BonusTrackActivity tracker = (BonusTrackActivity) AppDriver.started(network);
        // In the current month none of the three referrals counts, so all three are still needed.
        AppDriver.awaitText(tracker, "3 more referrals needed");
        AppDriver.awaitText(tracker, "0 referrals achieved");

        // the wheel's row above the current month is last month
        View wheel = tracker.findViewById(R.id.year_selector);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the wheel's top edge, 50 ms apart, make a tap on the row above the
        // centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 0, 0));
        ShadowLooper.idleMainLooper();
        // Last month holds the three referrals, enough for the bonus to read as achieved.
        AppDriver.awaitText(tracker, "You have 3 referrals");
        AppDriver.awaitText(tracker, tracker.getString(R.string.achieved));

        AppDriver.click(tracker, "You have 3 referrals");
        BonusTrackMoreActivity detail = (BonusTrackMoreActivity) AppDriver.started(tracker);
        // The detail title is built from the tracker's own month title, so the test never formats
        // the month itself.
        assertEquals(tracker.dateTitles[18] + " Elev8 Referrals",
                ((TextView) detail.findViewById(R.id.txt_tool_title)).getText().toString());
        ListView list = detail.findViewById(R.id.listViewBonus);
        // The list fills after the screen opens, and it must end with exactly the three referrals.
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).toString().contains("Dina Test"));
    }
}
