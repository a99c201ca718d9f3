/*
 * Configures a beacon from its own screen: attaching a card's campaign, setting a secure site on a
 * weekday schedule, editing the broadcast message, and calling a nearby beacon found by a
 * simulated Bluetooth LE scan. unconfigured registers a beacon with no broadcast; the edit and
 * ring tests start from broadcastingCard instead. Each test drives dialogs through
 * AppDriver.dialog and clicks by label, then waits for the stub beacon's fields and the texts on
 * screen to change. Only the ring test grants location permission and turns Bluetooth on, since it
 * is the only one that scans.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONBeaconAttachment;
import com.brideza.enterprise.model.BeaconTargetingItem;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;
import com.rey.material.app.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.BeaconData;

/**
 * W4: a beacon is set up from its own screen: a card's campaign, a secure site on a schedule, a new
 * message; and the beacon nearby is found by a scan and called (it rings).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureBeaconTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /** One of ann's Wave beacons, registered and broadcasting nothing yet. */
    static BeaconData.Beacon unconfigured() {
        BeaconData data = WaveDashboardTest.beacons();
        // Registers the account's first device under the name and colour that the screens are
        // later searched for.
        return data.register(Backend.store(), WaveDashboardTest.ann(), data.devicesOf(WaveDashboardTest.ann()).get(0), "Front Desk", "#E53935");
    }

    @Test
    public void attachACardsCampaign() throws Exception {
        BeaconData.Beacon beacon = unconfigured();
        CampaignListItem campaign = RegisterBeaconTest.cardWithCampaign(WaveDashboardTest.ann());
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        // Waits until the single card created for the campaign has loaded on the home screen
        // before the beacon is opened.
        AppDriver.await(() -> MainFragment.mCards.size() == 1);
        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains(more.getString(R.string.not_configured)));

        AppDriver.click(more, more.getString(R.string.configure_this_beacon));
        // Screen.attachCampaign chooses the campaign by name and types the broadcast message.
        Screen.attachCampaign(more, "Spring Fair", "Visit our stand");

        assertEquals("Visit our stand", beacon.item.broadcast_title);
        // The broadcast link becomes the campaign's short link, and the card info carries the card
        // and campaign ids.
        assertEquals(campaign.short_link_url, beacon.item.broadcast_url);
        assertEquals(campaign.card_id, beacon.item.card_info.card_id);
        assertEquals(campaign.campaign_id, beacon.item.card_info.campaign_id);
        // The screen shows the card title and the campaign name on two lines of one text.
        AppDriver.await(() -> AppDriver.texts(more).contains("Card: Sales Card\nCampaign: Spring Fair"));
        assertTrue(AppDriver.texts(more).contains("Visit our stand"));
    }

    @Test
    public void secureSiteOnAWeekdaySchedule() throws Exception {
        BeaconData.Beacon beacon = unconfigured();
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains(more.getString(R.string.not_configured)));

        AppDriver.click(more, more.getString(R.string.configure_this_beacon));
        AppDriver.click(more, more.getString(R.string.configure_with_secure_site));
        DialogBeaconSecureSite site = (DialogBeaconSecureSite) AppDriver.dialog();
        site.messageEdit.setText("Open house today");
        // only an https site with a host can be saved
        assertFalse(site.saveButton.isEnabled());
        site.urlEdit.append("www.acme.example/open-house");
        assertTrue(site.saveButton.isEnabled());
        // Chooses the scheduled option before the schedule field is opened.
        AppDriver.click(more, more.getString(R.string.beacon_on_schedule));
        site.scheduleEdit.performClick();
        DialogBeaconSchedule schedule = (DialogBeaconSchedule) AppDriver.dialog();
        // The schedule runs from 9:00 to 17:30.
        pickTime(more, schedule.startTimeEdit, 9, 0);
        pickTime(more, schedule.endTimeEdit, 17, 30);
        schedule.daysEdit.performClick();
        MaterialDialog days = (MaterialDialog) AppDriver.dialog();
        // Indices 0 to 4 are Monday to Friday, as the summary text below confirms.
        days.setSelectedIndices(new Integer[]{0, 1, 2, 3, 4});
        AppDriver.click(more, more.getString(R.string.choose));
        assertEquals("Monday, Tuesday, Wednesday, Thursday, Friday", schedule.daysEdit.getText().toString());
        // The first save closes the schedule dialog and the second closes the secure site dialog.
        AppDriver.click(more, more.getString(R.string.save));
        AppDriver.click(more, more.getString(R.string.save));

        AppDriver.await(() -> "Open house today".equals(beacon.item.broadcast_title));
        assertEquals("https://www.acme.example/open-house", beacon.item.broadcast_url);
        // A secure site replaces any card info.
        assertNull(beacon.item.card_info);
        // The schedule is kept in the attachment JSON; the first targeting entry holds the times
        // and days.
        BeaconTargetingItem when = new Gson().fromJson(beacon.item.attachment_json, JSONBeaconAttachment.class).targeting.get(0);
        assertEquals("09:00", when.startTimeOfDay);
        assertEquals("17:30", when.endTimeOfDay);
        // days as the attachment carries them: 1 Monday ... 7 Sunday
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), when.anyOfDaysOfWeek);
        // The screen shows the link without its scheme.
        AppDriver.await(() -> AppDriver.texts(more).contains("acme.example/open-house"));
        // The schedule summary starts with the day list followed by a newline.
        assertTrue(AppDriver.texts(more).toString(), AppDriver.texts(more).stream().anyMatch(t -> t.startsWith("Monday, Tuesday, Wednesday, Thursday, Friday\n")));
    }

    /** Taps a time field and sets the clock of the picker it opens, then OK. */
    private static void pickTime(BeaconMoreActivity more, android.widget.EditText field, int hour, int minute) {
        field.performClick();
        // Runs the main looper so the picker dialog is on screen before it is fetched.
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) AppDriver.dialog();
        picker.hour(hour).minute(minute);
        AppDriver.click(more, more.getString(R.string.ok));
    }

    @Test
    public void editTheBroadcastMessage() throws Exception {
        BeaconData.Beacon beacon = NearbyBeaconsTest.broadcastingCard("Visit our stand");
        // Kept so the test can check that editing the message leaves the link unchanged.
        String url = beacon.item.broadcast_url;
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains("Visit our stand"));
        // The edit button offers choices, and the broadcast-message choice opens
        // DialogBeaconSetup.
        more.findViewById(R.id.btn_edit).performClick();
        AppDriver.click(more, more.getString(R.string.edit_broadcast_msg));
        // The setup dialog appears asynchronously, so the test waits for it before casting.
        AppDriver.await(() -> AppDriver.dialog() instanceof DialogBeaconSetup);
        DialogBeaconSetup setup = (DialogBeaconSetup) AppDriver.dialog();
        setup.messageEdit.setText("Free coffee at booth 4");
        AppDriver.click(more, more.getString(R.string.save));

        AppDriver.await(() -> "Free coffee at booth 4".equals(beacon.item.broadcast_title));
        assertEquals(url, beacon.item.broadcast_url);
        AppDriver.await(() -> AppDriver.texts(more).contains("Free coffee at booth 4"));
    }

    @Test
    public void callTheBeaconNearby() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BeaconData.Beacon beacon = NearbyBeaconsTest.broadcastingCard("Visit our stand");
        BeaconData.Device other = WaveDashboardTest.beacons().devicesOf(WaveDashboardTest.ann()).get(1);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        BeaconMoreActivity more = BeaconStatusTest.openBeacon(home, "Front Desk");
        AppDriver.await(() -> AppDriver.texts(more).contains("Visit our stand"));
        // two Wave beacons on the air: another one and this one
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(NearbyBeaconsTest.heard("00:11:22:33:44:66", other.uid));
        // Two beacons are heard at different addresses: the account's other device and this
        // beacon.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(NearbyBeaconsTest.heard("00:11:22:33:44:55", beacon.uid()));

        AppDriver.click(more, more.getString(R.string.beacon_ring));
        // Moves the clock on six seconds so the scan and the connection can run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        AppDriver.await(() -> "Connected to beacon. It should ring now.".equals(ShadowToast.getTextOfLatestToast()));
        // The log shows the connection went to this beacon's address and never to the other one.
        assertTrue(ShadowLog.getLogsForTag("BeaconConnection").stream().anyMatch(l -> l.msg.equals("beacon 00:11:22:33:44:55 signals")));
        assertTrue(ShadowLog.getLogsForTag("BeaconConnection").stream().noneMatch(l -> l.msg.contains("00:11:22:33:44:66")));
    }
}
