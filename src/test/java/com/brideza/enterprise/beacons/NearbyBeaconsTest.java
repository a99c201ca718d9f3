/*
 * Feeds Robolectric's Bluetooth LE scanner shadow with made-up scan results and checks that the
 * nearby-beacons list shows what a heard beacon broadcasts. This is tested signed in from the Wave
 * tab and signed out from the sign-in landing. heard builds a ScanResult from advertising bytes
 * and the beacon's UID. broadcastingCard sets up a stub beacon that broadcasts a card's campaign;
 * the other beacon tests reuse both helpers. Listing the beacon records one impression. Opening it
 * signed in records a click and shows the card, while signed out it opens the card's web page in
 * the browser.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.beacon.Utils;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.BeaconData;
import stub.backend.Store;

/** A Bluetooth LE scan finds a beacon nearby; the app lists what it broadcasts and opens its card. */
@RunWith(RobolectricTestRunner.class)
public class NearbyBeaconsTest {

    @Before
    public void reset() {
        Backend.reset();
        // Every test here scans, so location permission and the Bluetooth adapter are enabled
        // before each one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** What a Wave beacon sends over the air: flags, the Eddystone service and its UID frame. */
    static ScanResult heard(String address, String uid) throws Exception {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xAA, (byte) 0xFE, 23, 0x16, (byte) 0xAA, (byte) 0xFE, 0x00, -20});
        // The UID string is turned into bytes by Utils.toByteArray and written after the fixed
        // header, so the scanned frame carries the id the stub knows the beacon by.
        adv.write(Utils.toByteArray(uid));
        adv.write(new byte[]{0, 0});
        // ScanRecord is built by calling its static parseFromBytes method reflectively, with a
        // null receiver.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) adv.toByteArray());
        // The result is tied to a device at the given address, with a signal strength of -58 and
        // the current time in nanoseconds.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), record, -58, System.nanoTime());
    }

    /** A registered beacon of ann's broadcasting one of her cards, as the setup of W2 leaves it. */
    static BeaconData.Beacon broadcastingCard(String title) {
        Store store = Backend.store();
        Store.Account ann = WaveDashboardTest.ann();
        BeaconData data = WaveDashboardTest.beacons();
        // Registers the account's first device and then fills in the broadcast fields by hand.
        BeaconData.Beacon b = data.register(store, ann, data.devicesOf(ann).get(0), "Front Desk", "#E53935");
        com.brideza.enterprise.model.CampaignListItem campaign = RegisterBeaconTest.cardWithCampaign(ann);
        // Finds the campaign's card in the store's CardData area, which CardData::new creates if
        // it is absent.
        stub.backend.CardData.Card card = store.area(stub.backend.CardData.class, stub.backend.CardData::new).card(campaign.card_id);
        b.item.broadcast_title = title;
        b.item.broadcast_url = campaign.short_link_url;
        b.item.attachment_json = "{\"url\":\"" + campaign.short_link_url + "\",\"title\":\"" + title + "\"}";
        b.item.card_info = new BeaconItem.CardInfo();
        b.item.card_info.card_id = card.id();
        b.item.card_info.card_title = card.item.card_title;
        b.item.card_info.campaign_id = campaign.campaign_id;
        b.item.card_info.campaign_name = campaign.name;
        // The card's web address is built from the company's web app base, the card's url and the
        // beacon's UID; signed out, this is what the browser opens.
        b.item.view_url = ann.company.webappCall() + "/vbc/" + card.item.url + "?wave=" + b.uid();
        return b;
    }

    @Test
    public void scanFindsTheBeaconAndOpensItsCard() throws Exception {
        BeaconData.Beacon beacon = broadcastingCard("Visit our stand");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        FragmentActivity wave = (FragmentActivity) AppDriver.more(home, R.string.wave);
        // the beacon is on the air before the phone starts listening
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(heard("00:11:22:33:44:55", beacon.uid()));
        ((TabHost) wave.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_near_beacon");
        // Switching tabs attaches the fragment only once the looper runs.
        ShadowLooper.idleMainLooper();
        NearbyBeaconsFragment nearby = Screen.fragment(wave, NearbyBeaconsFragment.class);
        // The scanner is created asynchronously, and its timeout is read only after it exists.
        AppDriver.await(() -> nearby.bleScanner != null);

        // Moves the clock past scanTimeoutMs so the scan ends and its results are listed.
        ShadowLooper.idleMainLooper(nearby.scanTimeoutMs + 1000, TimeUnit.MILLISECONDS);
        ListView list = nearby.beaconList;
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).get(0).contains("Visit our stand"));
        // Listing the beacon counts one impression and no click.
        assertEquals(1, WaveDashboardTest.beacons().count(beacon.uid(), false));

        AppDriver.clickRow(list, "Visit our stand");
        // Tapping the row opens VBCMoreActivity, whose QRScanResultFragment loads the broadcast
        // card.
        VBCMoreActivity card = (VBCMoreActivity) AppDriver.next(wave, 0);
        QRScanResultFragment result = Screen.fragment(card, QRScanResultFragment.class);
        AppDriver.await(() -> result.card != null);
        assertEquals(beacon.item.card_info.card_id, result.card.card_id);
        // Opening the card counts one click.
        assertEquals(1, WaveDashboardTest.beacons().count(beacon.uid(), true));
    }

    @Test
    public void signedOutTheLandingFindsTheBeaconAndOpensItsCard() throws Exception {
        BeaconData.Beacon beacon = broadcastingCard("Visit our stand");
        // the sign-in landing: the e-mail step, the password screen's "create account", back from the invite code
        Activity preLogin = AppDriver.next(AppDriver.launch(), 3000);
        ((android.widget.EditText) preLogin.findViewById(R.id.edit_email)).setText("ann@acme.example");
        // Checking the e-mail starts the login screen asynchronously, so the test waits for the
        // start before picking up that screen.
        preLogin.findViewById(R.id.btn_check).performClick();
        AppDriver.await(() -> shadowOf(preLogin).peekNextStartedActivity() != null);
        Activity login = AppDriver.next(preLogin, 0);
        AppDriver.click(login, login.getString(R.string.create_account));
        Activity signUp = AppDriver.next(login, 0);
        // Back from sign-up opens the landing screen, which has the nearby link.
        signUp.onBackPressed();
        Activity landing = AppDriver.next(signUp, 0);
        // The scan result is added before the nearby screen opens and starts listening.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(heard("00:11:22:33:44:55", beacon.uid()));
        landing.findViewById(R.id.txt_nearby).performClick();
        FragmentActivity screen = (FragmentActivity) AppDriver.next(landing, 0);
        NearbyBeaconsFragment nearby = Screen.fragment(screen, NearbyBeaconsFragment.class);
        AppDriver.await(() -> nearby.bleScanner != null);

        ShadowLooper.idleMainLooper(nearby.scanTimeoutMs + 1000, TimeUnit.MILLISECONDS);
        ListView list = nearby.beaconList;
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).get(0).contains("Visit our stand"));

        // Signed out, listing the beacon still counts an impression.
        assertEquals(1, WaveDashboardTest.beacons().count(beacon.uid(), false));

        // without an account the card's page opens in the browser
        AppDriver.clickRow(list, "Visit our stand");
        // With no account, the row opens an ACTION_VIEW intent for the beacon's web address
        // instead of the card screen.
        android.content.Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        assertEquals(beacon.item.view_url, browser.getDataString());
    }
}
