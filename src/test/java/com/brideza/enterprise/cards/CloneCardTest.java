/*
 * Tests copying a card into a new one through three entry points: the card's own action screen, a
 * contact's promotional cards, and a scanned QR code. Each path ends in the AddNewVBC editor with
 * a "Copy of" title. Tapping done then either starts PreviewNewVBC and stores a card whose
 * clone_card_id is the source card's id, or shows a refusal and stores nothing. The scan helpers
 * skip the camera by passing a decoded zxing Result straight to the scan fragment, then wait for
 * the result fragment to load the card.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.QRScanFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.Backend;
import stub.backend.CardData;
import stub.backend.ContactData;

/** A new card copied from one of mine, from a promotional card, or from a card I scanned, unless its owner allows no copies. */
@RunWith(RobolectricTestRunner.class)
public class CloneCardTest {

    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
        // Grants the camera permission up front, since the scan path opens the QR scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void cloneMyOwnCard() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card sales = AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");

        shadowOf(actions).clickMenuItem(R.id.action_clone);
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);
        // The copy's title is the source title with "Copy of " in front.
        assertEquals("Copy of Sales card", editor.cardTitleEdit.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);

        List<CardData.Card> mine = Ui.cards().cardsOf(AppDriver.account("ann@acme.example"));
        assertEquals(2, mine.size());
        // Ann's original card comes first in the list, so the copy is the second entry.
        CardData.Card copy = mine.get(1);
        assertEquals("Copy of Sales card", copy.item.card_title);
        assertEquals("Ann", copy.item.first_name);
        // clone_card_id links the new card back to the card it was copied from.
        assertEquals(sales.id(), copy.item.clone_card_id);
    }

    @Test
    public void cloneAScannedCard() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card daves = AppDriver.card("dave@partners.example", "Partner card");
        // "1" lets other people copy Dave's card; the refusal test below uses "0".
        daves.item.clone_allow = "1";
        AddNewVBC editor = cloneScanned(daves);
        // A scanned card's copy is titled after its owner's name, not after its card title
        // "Partner card".
        assertEquals("Copy of Dave Park's Card", editor.cardTitleEdit.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);

        // Ann had no cards before, so the copy is the first and only one.
        CardData.Card copy = Ui.cards().cardsOf(AppDriver.account("ann@acme.example")).get(0);
        assertEquals("Dave", copy.item.first_name);
        assertEquals(daves.id(), copy.item.clone_card_id);
    }

    /** A promotional card made for a contact, cloned from the contact's promotional cards into a card of my own. */
    @Test
    public void cloneAPromotionalCard() throws Exception {
        // The contact is made directly in the store under Ann's account, using the store's next
        // id.
        ContactData.Contact carl = ContactData.of(Backend.store()).newContact(AppDriver.account("ann@acme.example"), Backend.store().nextId());
        carl.first_name = "Carl";
        carl.last_name = "Client";
        carl.display_name = "Carl Client";
        CardData.Card offer = AppDriver.card("ann@acme.example", "Offer for Carl");
        // Marks the card as promotional and ties it to Carl through his id and item_type "c", so
        // it is listed on his profile.
        offer.item.is_promotional = "1";
        offer.item.item_id = carl.id;
        offer.item.item_type = "c";
        MainActivity home = Ui.home("ann@acme.example");
        // Switches tabs by tag, not by tapping the tab.
        home.tabHost.setCurrentTabByTag("tab_contacts");
        AppDriver.awaitText(home, "Carl Client");
        AppDriver.click(home, "Carl Client");
        Activity profile = AppDriver.awaitStarted(home);
        AppDriver.click(profile, profile.getString(R.string.promotional_card));
        AppDriver.awaitText(profile, "Offer for Carl");

        shadowOf(profile).clickMenuItem(R.id.action_clone);
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(profile);
        assertEquals("Copy of Offer for Carl", editor.cardTitleEdit.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);

        List<CardData.Card> mine = Ui.cards().cardsOf(AppDriver.account("ann@acme.example"));
        // The promotional source is not counted among Ann's own cards, so the copy is the only
        // one.
        assertEquals(1, mine.size());
        assertEquals("Copy of Offer for Carl", mine.get(0).item.card_title);
        assertEquals(offer.id(), mine.get(0).item.clone_card_id);
    }

    /** The owner of the scanned card allows no copies: the editor shows the refusal and no card is made. */
    @Test
    public void copyRefusedWhenTheOwnerDisallowsIt() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card daves = AppDriver.card("dave@partners.example", "Partner card");
        daves.item.clone_allow = "0";
        AddNewVBC editor = cloneScanned(daves);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        AppDriver.awaitText(editor, "The owner of this card does not allow copies of it.");
        // No started activity is queued, so the preview never opened.
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertTrue(Ui.cards().cardsOf(AppDriver.account("ann@acme.example")).isEmpty());
    }

    /** Cloning is a Pro feature: on the free plan the scanned card's "Clone" offers Pro. */
    @Test
    public void cloningNeedsPro() throws Exception {
        CardData.Card daves = AppDriver.card("dave@partners.example", "Partner card");
        ScanQRCodeActivity scan = scan(daves);
        shadowOf(scan).clickMenuItem(R.id.action_clone);
        // Joins all dialog texts, so the phrase matches whichever view of the dialog holds it.
        AppDriver.await(() -> String.join(" ", AppDriver.dialogTexts()).contains("Cloning cards is a Pro Feature"));
        assertNull(shadowOf(scan).peekNextStartedActivity());
    }

    /** Ann scans the card's QR code from the Cards tab, then picks "Clone". */
    private static AddNewVBC cloneScanned(CardData.Card card) throws Exception {
        ScanQRCodeActivity scan = scan(card);
        shadowOf(scan).clickMenuItem(R.id.action_clone);
        // The editor is the activity the scan screen starts for the clone.
        return (AddNewVBC) AppDriver.awaitStarted(scan);
    }

    /**
     * Signs Ann in, opens the scanner from the home screen, feeds it the card's QR link, and
     * returns the scan screen once the result fragment has loaded the card.
     */
    private static ScanQRCodeActivity scan(CardData.Card card) throws Exception {
        MainActivity home = Ui.home("ann@acme.example");
        AppDriver.click(home, home.getString(R.string.scan_qr_code));
        ScanQRCodeActivity scan = (ScanQRCodeActivity) AppDriver.next(home, 0);
        // The result is delivered only after the scanner fragment is resumed, so it is handled as
        // a live scan.
        AppDriver.await(() -> fragment(scan, QRScanFragment.class) != null && fragment(scan, QRScanFragment.class).isResumed());
        // A decoded QR result built from the card's untrackable link plus "?s=qr" stands in for a
        // camera frame; the raw bytes and result points are left null.
        fragment(scan, QRScanFragment.class).handleResult(
                new com.google.zxing.Result(card.item.untrackable_link + "?s=qr", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        // Runs the work handleResult posted to the main looper, such as the switch to the result
        // fragment.
        ShadowLooper.idleMainLooper();
        // A non-null card on the result fragment means the scanned link was resolved to Dave's
        // card.
        AppDriver.await(() -> fragment(scan, QRScanResultFragment.class) != null && fragment(scan, QRScanResultFragment.class).card != null);
        return scan;
    }

    /**
     * Returns the first fragment of the given type that the activity's support fragment manager
     * currently holds, or null, which is why callers test for null before using it.
     */
    private static <T extends Fragment> T fragment(ScanQRCodeActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }
}
