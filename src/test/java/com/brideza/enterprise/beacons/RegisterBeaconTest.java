/*
 * Registers one of Ann's seeded Wave devices. The test feeds the device's UID to the scanner
 * opened from the Wave dashboard's add button and names the beacon "Lobby" in the rename dialog.
 * It then uses Screen.attachCampaign to pick the first card, the "Spring Fair" campaign and a
 * broadcast message. cardWithCampaign seeds one card and its campaign. The final checks compare
 * the beacon record with that campaign.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.DialogBeaconRename;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Backend;
import stub.backend.BeaconData;
import stub.backend.CampaignData;
import stub.backend.CardData;
import stub.backend.Store;

/** A Wave beacon is registered by scanning the QR code on it, named, then set to broadcast a card's campaign. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBeaconTest {

    @Before
    public void reset() {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** One card of ann's with one campaign, "Spring Fair". */
    static CampaignListItem cardWithCampaign(Store.Account ann) {
        Store store = Backend.store();
        CardsItem card = new CardsItem();
        card.card_title = "Sales Card";
        card.first_name = "Ann";
        card.last_name = "Lee";
        CardData.Card c = store.area(CardData.class, CardData::new).add(store, ann, card);
        CampaignListItem item = new CampaignListItem();
        // One id from nextId serves as the campaign id in both URLs built below.
        item.campaign_id = store.nextId();
        item.card_id = c.id();
        item.name = "Spring Fair";
        item.create_date = Store.now();
        // For example, with a campaign id of 7 this is the company's webapp base, then "/vbc/" and
        // the card's url, then "?c=7". The short link would be the base, then "/c/7".
        item.campaign_url = ann.company.webappCall() + "/vbc/" + c.item.url + "?c=" + item.campaign_id;
        item.short_link_url = ann.company.webappCall() + "/c/" + item.campaign_id;
        // The campaign is added straight into the campaign area under Ann, so the campaign list
        // has one entry to show.
        store.area(CampaignData.class, CampaignData::new).campaigns.add(new CampaignData.Campaign(ann, item));
        return item;
    }

    @Test
    public void scanNameAndAttachACampaign() throws Exception {
        Store.Account ann = WaveDashboardTest.ann();
        // The first seeded device of Ann's, whose UID is later given to the scanner as the QR
        // text.
        BeaconData.Device device = WaveDashboardTest.beacons().devicesOf(ann).get(0);
        CampaignListItem campaign = cardWithCampaign(ann);

        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        // Waits until home's static card list holds the one seeded card before leaving home.
        AppDriver.await(() -> MainFragment.mCards.size() == 1);
        Activity wave = AppDriver.more(home, R.string.wave);
        // Nothing is registered yet, so both slots are free. WaveDashboardTest expects "1 of 2"
        // after one registration.
        AppDriver.await(() -> AppDriver.texts(wave).contains("2 of 2 beacons available to activate"));

        AppDriver.click(wave, wave.getString(R.string.beacon_add));
        ScanQRCodeActivity scan = (ScanQRCodeActivity) AppDriver.next(wave, 0);
        Screen.scan(scan, device.uid);

        // Captured before the rename activity is taken, so its result can be returned to the
        // scanner against this request.
        ShadowActivity.IntentForResult naming = shadowOf(scan).peekNextStartedActivityForResult();
        DialogBeaconRename rename = (DialogBeaconRename) AppDriver.next(scan, 0);
        assertEquals(rename.getString(R.string.name_your_beacon), rename.titleView.getText().toString());
        ((EditText) rename.findViewById(R.id.edit_beacon_name)).setText("Lobby");
        AppDriver.click(rename, rename.getString(R.string.complete_activation));
        AppDriver.returnResult(scan, rename, naming.intent);

        AppDriver.await(() -> AppDriver.dialogTexts().contains(scan.getString(R.string.success_registered_beacon_desc_)));
        // The name is stored once activation completes, before any campaign is attached.
        assertEquals("Lobby", WaveDashboardTest.beacons().beacon(device.uid).item.beacon_name);
        Screen.attachCampaign(scan, "Spring Fair", "Visit our stand");
        // The scanner finishes once the campaign step has returned its result.
        assertTrue(scan.isFinishing());

        BeaconData.Beacon beacon = WaveDashboardTest.beacons().beacon(device.uid);
        assertEquals("Visit our stand", beacon.item.broadcast_title);
        // The beacon broadcasts the campaign's short link, not its longer campaign_url.
        assertEquals(campaign.short_link_url, beacon.item.broadcast_url);
        assertEquals(campaign.card_id, beacon.item.card_info.card_id);
        assertEquals("Spring Fair", beacon.item.card_info.campaign_name);
    }
}
