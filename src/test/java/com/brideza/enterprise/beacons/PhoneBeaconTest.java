/*
 * Drives the app end to end under Robolectric against the stub backend. Ann signs in, opens Wave
 * from the More tab, chooses to use her phone as a beacon, names it in the rename dialog and
 * dismisses the success dialog. The test then checks the UID on her account and the new beacon
 * record. Finally it relaunches the app with Bluetooth enabled and reads the last advertising data
 * from the background service's advertiser.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.DialogBeaconRename;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.background.BackgroundService;
import com.brideza.enterprise.beacon.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stub.backend.Backend;
import stub.backend.BeaconData;
import stub.backend.Store;

/** The phone is registered as a beacon and, from the next home start on, advertises its UID over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBeaconTest {

    @Before
    public void reset() {
        // The stub backend is rebuilt before each test, so accounts and beacons seeded here do not
        // carry over between tests.
        Backend.reset();
    }

    @Test
    public void phoneIsRegisteredThenAdvertisesItsUid() throws Exception {
        Store.Account ann = WaveDashboardTest.ann();
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity wave = AppDriver.more(home, R.string.wave);
        AppDriver.awaitText(wave, wave.getString(R.string.beacon_use_phone));

        AppDriver.click(wave, wave.getString(R.string.beacon_use_phone));
        ScanQRCodeActivity scan = (ScanQRCodeActivity) AppDriver.next(wave, 0);
        // The pending start-for-result is captured before the rename activity is taken, so the
        // scanner can later be handed the rename result against this same request.
        ShadowActivity.IntentForResult naming = shadowOf(scan).peekNextStartedActivityForResult();
        DialogBeaconRename rename = (DialogBeaconRename) AppDriver.next(scan, 0);
        ((EditText) rename.findViewById(R.id.edit_beacon_name)).setText("Ann's phone");
        AppDriver.click(rename, rename.getString(R.string.complete_activation));
        // Delivers the rename activity's result back to the scanner as the answer to the captured
        // request. The success dialog depends on this step.
        AppDriver.returnResult(scan, rename, naming.intent);
        AppDriver.await(() -> AppDriver.dialogTexts().contains(scan.getString(R.string.success_registered_phone_beacon_desc_)));
        AppDriver.click(scan, scan.getString(R.string.later));
        assertTrue(scan.isFinishing());

        String uid = ann.androidBeaconUid;
        // The UID must be exactly 32 lowercase hex digits, which is 16 bytes. That is the length
        // compared against the advertised frame at the end.
        assertTrue(uid, uid.matches("[0-9a-f]{32}"));
        BeaconData.Beacon phone = WaveDashboardTest.beacons().beacon(uid);
        assertEquals("Ann's phone", phone.item.beacon_name);
        assertEquals("1", phone.item.is_android_beacon);

        // the next start of home reads the phone's UID from the account and starts the advertiser
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on before the relaunch, so the app finds Bluetooth
        // enabled when home starts.
        shadowOf(bluetooth).setEnabled(true);
        Activity again = AppDriver.next(AppDriver.launch(), 3000);
        assertTrue(String.valueOf(again), again instanceof MainActivity);
        // Home fills in the UID after it starts, so the test polls rather than asserting at once.
        AppDriver.await(() -> uid.equals(Global.getAndroidUID(again)));
        BackgroundService service = AppDriver.startedService(BackgroundService.class);

        AdvertiseData data = shadowOf(service.advertiser).getLastAdvertisingData();
        byte[] frame = data.getServiceData().get(BackgroundService.EDDYSTONE_SERVICE_UUID);
        // Byte 0 is the Eddystone frame type, and 0x00 marks a UID frame.
        assertEquals(0x00, frame[0]);
        // Bytes 2 to 17 must equal the 16 bytes parsed from the 32-digit UID. Byte 1 is not
        // checked.
        assertArrayEquals(Utils.toByteArray(uid), Arrays.copyOfRange(frame, 2, 18));
    }
}
