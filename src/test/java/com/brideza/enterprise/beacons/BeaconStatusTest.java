/*
 * Pauses, resumes and renames a beacon from its own screen, checking the stub beacon's fields and
 * the texts on screen after each action. openBeacon, which the other beacon tests also use, opens
 * the beacon's screen from its card on the Wave dashboard. Renaming goes through
 * DialogBeaconRename, and its result is handed back to the beacon screen by hand.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.activity.DialogBeaconRename;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Backend;
import stub.backend.BeaconData;

/** A configured beacon is paused, resumed and renamed from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class BeaconStatusTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /** Taps the card showing the beacon's name on the Wave dashboard and returns the beacon's screen. */
    static BeaconMoreActivity openBeacon(Activity home, String name) throws Exception {
        FragmentActivity wave = (FragmentActivity) AppDriver.more(home, R.string.wave);
        AppDriver.await(() -> AppDriver.texts(wave).contains(name));
        // find returns the view holding the name text; tapping the CardView that encloses it,
        // reached by walking up the parents, opens the beacon's screen.
        View card = AppDriver.find(wave, name);
        while (!(card instanceof CardView)) card = (View) card.getParent();
        Screen.tap(card);
        BeaconMoreActivity more = (BeaconMoreActivity) AppDriver.next(wave, 0);
        AppDriver.unfold();
        return more;
    }

    @Test
    public void pauseResumeAndRename() throws Exception {
        BeaconData.Beacon beacon = NearbyBeaconsTest.broadcastingCard("Visit our stand");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        BeaconMoreActivity more = openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains("Visit our stand"));

        shadowOf(more).clickMenuItem(R.id.action_pause);
        AppDriver.click(more, more.getString(R.string.yes));
        // Pausing sets the stub status to "DEACTIVE", and the screen then prefixes the name with
        // the paused label.
        AppDriver.await(() -> "DEACTIVE".equals(beacon.item.status));
        AppDriver.await(() -> AppDriver.texts(more).contains(more.getString(R.string.paused) + " - Front Desk"));

        shadowOf(more).clickMenuItem(R.id.action_resume);
        // Resuming needs no confirmation; the status returns to "ACTIVE" and the plain name is
        // shown.
        AppDriver.await(() -> "ACTIVE".equals(beacon.item.status));
        AppDriver.await(() -> AppDriver.texts(more).contains("Front Desk"));

        shadowOf(more).clickMenuItem(R.id.action_rename);
        // The request is peeked before next consumes it, so its intent can later be passed to
        // returnResult.
        ShadowActivity.IntentForResult naming = shadowOf(more).peekNextStartedActivityForResult();
        DialogBeaconRename rename = (DialogBeaconRename) AppDriver.next(more, 0);
        assertEquals(rename.getString(R.string.rename_beacon), rename.titleView.getText().toString());
        ((EditText) rename.findViewById(R.id.edit_beacon_name)).setText("Main Entrance");
        AppDriver.click(rename, rename.getString(R.string.save));
        // Once saving finishes the dialog, its result is delivered to the beacon screen as a
        // launcher would deliver it.
        AppDriver.await(rename::isFinishing);
        AppDriver.returnResult(more, rename, naming.intent);

        // The new name reaches both the stub store and the beacon's screen.
        assertEquals("Main Entrance", WaveDashboardTest.beacons().beacon(beacon.uid()).item.beacon_name);
        assertTrue(AppDriver.texts(more).toString(), AppDriver.texts(more).contains("Main Entrance"));
    }
}
