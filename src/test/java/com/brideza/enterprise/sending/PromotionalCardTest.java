/*
 * Takes a promotional card from creation on a contact's profile to an e-mail share. The test moves
 * the home screen's tab host to the contacts tab and opens Carl's profile. There it creates a card
 * through the editor and its template picker, then checks the card area of the store. Next it
 * reopens the profile's promotional cards, shares the new one by e-mail, and checks the recorded
 * share against the card. promotional() reads Ann's promotional cards from the store's card area.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stub.backend.Backend;
import stub.backend.CampaignData;
import stub.backend.CardData;
import stub.backend.ContactData;

/** A promotional card made for a contact from the contact's profile, then sent to them. */
@RunWith(RobolectricTestRunner.class)
public class PromotionalCardTest {

    /**
     * JUnit runs this before each test; the promotional count must start at zero for the size
     * check to hold.
     */
    @Before
    public void reset() {
        Backend.reset();
        // mCards is static, so it is emptied here alongside the backend.
        MainFragment.mCards.clear();
    }

    @Test
    public void createAPromotionalCardForAContactAndEmailIt() throws Exception {
        AppDriver.card("ann@acme.example", "Sales");
        ContactData.Contact carl = Screens.contact("ann@acme.example", "Carl", "Client", null, "carl@client.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Waiting for all five tabs ensures the tab_contacts tag exists when it is selected.
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() == 5);
        tabs.setCurrentTabByTag("tab_contacts");
        // Runs pending main-thread work so that the tab switch and the contact list load can
        // happen.
        ShadowLooper.idleMainLooper();
        AppDriver.await(() -> home.findViewById(R.id.contactsAllList) != null
                && AppDriver.find(home.findViewById(R.id.contactsAllList), "Carl Client") != null);
        AppDriver.click(home, "Carl Client");
        Activity profile = AppDriver.awaitStarted(home);

        AppDriver.click(profile, profile.getString(R.string.promotional_card));
        // The add-card button exists only once the promotional-card view has loaded.
        AppDriver.await(() -> profile.findViewById(R.id.btn_add_vbc) != null);
        profile.findViewById(R.id.btn_add_vbc).performClick();
        AppDriver.click(profile, profile.getString(R.string.create_new_card));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(profile);
        // The editor starts the template selector on creation, and Robolectric records the intent
        // without running it. The test therefore starts the selector from that intent, presses
        // Continue, and hands the selector's result back to the editor.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        TemplateSelector selector = (TemplateSelector) AppDriver.start(pick);
        AppDriver.await(() -> selector.colorAdapter != null);
        AppDriver.click(selector, "Continue");
        ShadowLooper.idleMainLooper();
        // The selector must have finished, or it set no result to pass back.
        assertTrue(selector.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ShadowLooper.idleMainLooper();
        ((EditText) editor.findViewById(R.id.edit_card_title)).setText("Offer for Carl");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // One submit should yield exactly one promotional card for Ann, with the typed title and
        // Carl's contact id as item_id.
        AppDriver.await(() -> promotional().size() == 1);
        CardData.Card promo = promotional().get(0);
        assertEquals("Offer for Carl", promo.item.card_title);
        assertEquals(carl.id, promo.item.item_id);

        // Reopened from the profile, the contact's promotional cards show the new one; share sends it by e-mail.
        profile.onBackPressed();
        // Going back and picking promotional card again reloads the list, which must now show the
        // new card's title.
        AppDriver.click(profile, profile.getString(R.string.promotional_card));
        // The title is accepted either in the view tree or in the collected screen texts.
        AppDriver.await(() -> AppDriver.find(profile.getWindow().getDecorView(), "Offer for Carl") != null
                || AppDriver.texts(profile).toString().contains("Offer for Carl"));
        shadowOf(profile).clickMenuItem(R.id.action_share);
        Screens.choose(profile, profile.getString(R.string.send_via_email));
        Activity send = AppDriver.awaitStarted(profile);
        // This is the same store area where the share made by the e-mail send is recorded.
        CampaignData sends = Backend.store().area(CampaignData.class, CampaignData::new);
        AppDriver.await(() -> AppDriver.texts(send).toString().contains("carl@client.example")
                && !sends.shares.isEmpty() && sends.shares.get(0).isSent());
        shadowOf(send).clickMenuItem(R.id.action_send);
        Intent mail = shadowOf(send).getNextStartedActivityForResult().intent;
        Intent chosen = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("carl@client.example", chosen.getData().getSchemeSpecificPart());
        // The share references the promotional card by its store id, which shows the new card was
        // sent and not Ann's Sales card.
        assertEquals(promo.id(), sends.shares.get(0).cardId);
        assertTrue(chosen.getStringExtra(Intent.EXTRA_TEXT).contains(sends.shares.get(0).shortUrl));
    }

    /** Ann's promotional cards in the cards area's data. */
    static List<CardData.Card> promotional() {
        // Ann's acme account is looked up first; Screens.account throws AssertionError if it is
        // absent.
        return Backend.store().area(CardData.class, CardData::new)
                .promotionalCardsOf(Screens.account("ann@acme.example", "acme"));
    }
}
