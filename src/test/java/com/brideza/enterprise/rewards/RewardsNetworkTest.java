/*
 * Checks the rewards network reached from the More tab. Ann refers Carl and Carl refers Dina, so
 * Ann has one member on each of the first two levels. The test reads the coin and point totals and
 * opens Carl's referrals in the tree through his "Show" button. It then switches to the level 2
 * grid and compares it with the backend's own view of Ann's network.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MoreViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.Backend;
import stub.backend.RewardData;
import stub.backend.Store;

/** My rewards network from the More tab: totals, the tree by referrer, a level as a grid. */
@RunWith(RobolectricTestRunner.class)
public class RewardsNetworkTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void networkShowsMyReferralsAsTreeAndLevels() throws Exception {
        Store.Account ann = AppDriver.account("ann@acme.example");
        Store.Account carl = Screen.referral(ann, "Carl", "Ng");
        Screen.referral(carl, "Dina", "Ruiz");

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity network = AppDriver.more(home, R.string.network);
        // The network entry must open this activity; the failure message names whatever opened
        // instead.
        assertTrue(String.valueOf(network), network instanceof MoreViewActivity);
        AppDriver.awaitText(network, "Carl Ng");

        // free members at levels 1 and 2 earn 50 + 25 coins and one network point each
        TextView coins = network.findViewById(R.id.txtCoins);
        AppDriver.await(() -> "75".equals(coins.getText().toString()));
        // Two members at one point each make 2.
        assertEquals("2", ((TextView) network.findViewById(R.id.txtNetworkPoint)).getText().toString());
        AppDriver.awaitText(network, "Total Referrals: 2 / This Month: 2");
        // Only level 1 is drawn until a row is opened.
        assertFalse(AppDriver.texts(network).contains("Dina Ruiz"));

        // "Show" on Carl's row opens his own referrals under him
        String show = network.getString(R.string.show);
        // Walks up from Carl's name to the first parent that holds a "Show" control, so the button
        // tapped belongs to Carl's row.
        View node = AppDriver.find(network, "Carl Ng");
        while (AppDriver.find(node, show) == null) node = (View) node.getParent();
        AppDriver.perform(AppDriver.find(node, show));
        // The expanded tree now shows Dina under Carl.
        AppDriver.awaitText(network, "Dina Ruiz");

        // level 2 as a grid: Dina alone, referred by Carl
        AppDriver.click(network, network.getString(R.string.level_2));
        ListView grid = network.findViewById(R.id.listViewRew);
        AppDriver.await(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        List<String> row = AppDriver.rows(grid).get(0);
        assertTrue(row.toString(), row.contains("Dina Ruiz"));
        // The backend likewise places exactly one member at level 2.
        assertEquals(1, RewardData.of(Backend.store()).networkOf(ann, 6).stream().filter(m -> m.level == 2).count());
    }
}
