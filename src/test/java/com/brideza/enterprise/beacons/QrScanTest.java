/*
 * Tests two flows of the scanner opened from the Cards tab for a signed-in Ann, feeding QR text to
 * it through Screen.scan. A card link with the "?s=qr" suffix must bring up the result fragment
 * with that card and its info button. It must also record a QR Dex entry in the backend, and the
 * contact button must start an activity. A foreign URL must instead leave the scanner showing its
 * error text and rescan button, with no result fragment. davesCard also seeds the card that
 * QrDexTest uses.
 */
package com.brideza.enterprise.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;
import stub.backend.CardData;
import stub.backend.QrData;
import stub.backend.Store;

/** The Cards tab's scan button reads a card's QR code; the app shows that card and files it in the QR Dex. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void reset() {
        Backend.reset();
        // Camera permission is granted on the shadow application before each test, after the
        // backend reset.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A card of another user of acme (dave@partners.example). */
    static CardData.Card davesCard() {
        Store store = Backend.store();
        // Dave's account is looked up in the acme company even though his email domain differs.
        Store.Account dave = store.account(store.company("acme"), "dave@partners.example");
        CardsItem item = new CardsItem();
        item.card_title = "Partner Card";
        item.first_name = "Dave";
        item.last_name = "Park";
        item.company_name = "Partners Ltd";
        item.clone_allow = "1";
        return store.area(CardData.class, CardData::new).add(store, dave, item);
    }

    @Test
    public void scannedCardIsShownAndKeptInTheQrDex() throws Exception {
        CardData.Card card = davesCard();
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        home.findViewById(R.id.btnScanQrCode).performClick();
        ScanQRCodeActivity scan = (ScanQRCodeActivity) AppDriver.next(home, 0);

        // The card's untrackable link, with the "?s=qr" query appended, is the text the scanner
        // receives.
        Screen.scan(scan, card.item.untrackable_link + "?s=qr");
        QRScanResultFragment result = Screen.fragment(scan, QRScanResultFragment.class);
        assertNotNull(result);
        // The result fragment fills in its card after it appears, so the test waits before
        // comparing ids.
        AppDriver.await(() -> result.card != null);
        assertEquals(card.id(), result.card.card_id);
        assertEquals(View.VISIBLE, result.infoButton.getVisibility());
        Store.Account ann = WaveDashboardTest.ann();
        // The scan itself must have filed the card in Ann's QR Dex. Nothing else in this test adds
        // an entry.
        QrData.Entry entry = Backend.store().area(QrData.class, QrData::new).entry(ann, card.id());
        assertNotNull(entry);

        // the contact button opens the card owner's contact profile
        AppDriver.click(scan, scan.getString(R.string.qr_scan_contact_info));
        AppDriver.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // A non-null component means an explicit intent naming an activity to start.
        assertTrue(String.valueOf(shadowOf(scan).peekNextStartedActivity()), shadowOf(scan).peekNextStartedActivity().getComponent() != null);
    }

    /** A QR code that is neither a card link nor a beacon UID is refused on the scanner, which offers to scan again. */
    @Test
    public void foreignCodeIsRefused() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        home.findViewById(R.id.btnScanQrCode).performClick();
        ScanQRCodeActivity scan = (ScanQRCodeActivity) AppDriver.next(home, 0);
        Screen.scan(scan, "https://elsewhere.example/vbc/someone");
        assertEquals(View.VISIBLE, Screen.scanner(scan).rescanButton.getVisibility());
        assertEquals(scan.getString(R.string._not_elify_qr_code), Screen.scanner(scan).errorText.getText().toString());
        // Screen.fragment only counts fragments that have a view, so null means no result is on
        // screen.
        assertEquals(null, Screen.fragment(scan, QRScanResultFragment.class));
    }
}
