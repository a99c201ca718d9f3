package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.BeaconData;

/** W4 (part): a configured beacon's broadcast message is changed from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureBeaconTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void editTheBroadcastMessage() throws Exception {
        BeaconData.Beacon beacon = NearbyBeaconsTest.broadcastingCard("Visit our stand");
        String url = beacon.item.broadcast_url;
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains("Visit our stand"));

        more.findViewById(R.id.btn_edit).performClick();
        Screen.click(more, more.getString(R.string.edit_broadcast_msg));
        AppDriver.await(() -> Screen.dialog() instanceof DialogBeaconSetup);
        DialogBeaconSetup setup = (DialogBeaconSetup) Screen.dialog();
        setup.messageEdit.setText("Free coffee at booth 4");
        setup.saveButton.performClick();

        AppDriver.await(() -> "Free coffee at booth 4".equals(beacon.item.broadcast_title));
        assertEquals(url, beacon.item.broadcast_url);
    }
}
