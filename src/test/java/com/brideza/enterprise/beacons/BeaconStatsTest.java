/*
 * Checks the Wave stats screens against events written straight into the stub BeaconData. One
 * beacon gets three impression events and one click event, and a second beacon gets two impression
 * events. The general stats tab must pair each beacon's name with its impression count. The single
 * beacon's stats tab must show its clicks and impressions. The reset menu action must clear only
 * that beacon's counts.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.fragment.GeneralStatsFragment;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.Backend;
import stub.backend.BeaconData;

/** The stats of all my beacons over a period, then of one beacon, whose counts are reset. */
@RunWith(RobolectricTestRunner.class)
public class BeaconStatsTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void allBeaconsThenOneThenReset() throws Exception {
        BeaconData data = WaveDashboardTest.beacons();
        BeaconData.Beacon front = NearbyBeaconsTest.broadcastingCard("Visit our stand");
        BeaconData.Beacon back = data.register(Backend.store(), WaveDashboardTest.ann(),
                data.devicesOf(WaveDashboardTest.ann()).get(1), "Back Door", "#1E88E5");
        // record(uid, false) is shown as an impression and record(uid, true) as a click, so this
        // beacon ends with 3 impressions and 1 click.
        for (int i = 0; i < 3; i++) data.record(front.uid(), false);
        data.record(front.uid(), true);
        data.record(back.uid(), false);
        data.record(back.uid(), false);

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        FragmentActivity wave = (FragmentActivity) AppDriver.more(home, R.string.wave);
        AppDriver.await(() -> AppDriver.texts(wave).contains("Front Desk"));
        ((TabHost) wave.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_stats");
        // Runs the main looper so the stats tab's fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        GeneralStatsFragment general = Screen.fragment(wave, GeneralStatsFragment.class);
        // The legend holds four texts, a name and a count for each of the two beacons.
        AppDriver.await(() -> AppDriver.textsOf(general.getView().findViewById(R.id.layout_stats_line)).size() == 4);
        List<String> legend = AppDriver.textsOf(general.getView().findViewById(R.id.layout_stats_line));
        // Each count must come right after its beacon's name; the first beacon shows (3), its
        // impressions, and not (4), its total events.
        assertTrue(legend.toString(), legend.indexOf("(3)") == legend.indexOf("Front Desk") + 1);
        assertTrue(legend.toString(), legend.indexOf("(2)") == legend.indexOf("Back Door") + 1);

        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.click(more, more.getString(R.string.stats));
        ShadowLooper.idleMainLooper();
        VBCCampaignStatsFragment stats = Screen.fragment(more, VBCCampaignStatsFragment.class);
        // Waits until the loaded impression count (3) is shown; the view count then reads the
        // single click.
        AppDriver.await(() -> "(3)".contentEquals(stats.impressionsCount.getText()));
        assertEquals("(1)", stats.viewsCount.getText().toString());
        List<String> totals = AppDriver.textsOf(stats.getView());
        // indexOfSubList requires the labels and counts to sit next to each other in this order:
        // clicks (1), then impressions (3).
        assertTrue(totals.toString(), java.util.Collections.indexOfSubList(totals, List.of("Clicks", "(1)", "Impressions", "(3)")) >= 0);

        // Reset asks for confirmation, and the next click answers yes.
        shadowOf(more).clickMenuItem(R.id.action_reset);
        AppDriver.click(more, more.getString(R.string.yes));
        // Both counts of the reset beacon drop to 0, while the other beacon keeps its 2
        // impressions.
        AppDriver.await(() -> data.count(front.uid(), false) == 0);
        assertEquals(0, data.count(front.uid(), true));
        assertEquals(2, data.count(back.uid(), false));
        // The open stats screen also refreshes to (0).
        AppDriver.await(() -> "(0)".contentEquals(stats.impressionsCount.getText()));
    }
}
