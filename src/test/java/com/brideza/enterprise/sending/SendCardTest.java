/*
 * Sends a card from its send screen and checks what the store's CampaignData area records. In the
 * e-mail test, the chooser intent from the send action is followed, and a cancelled result is
 * returned to it; the share's body and channel are then checked. In the in-app test, the share
 * must be delivered to Dave, and a follow-up must carry the share's token. The last test deletes
 * the card in the store, opens the send screen straight from an intent as a contact's dialog
 * would, and expects the error dialog and no share.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.Backend;
import stub.backend.CampaignData;

/** Send a card to an existing contact, by e-mail or in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendCardTest {

    /**
     * JUnit runs this before each test; shares are read by index 0 and checked for emptiness.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    static CampaignData sends() {
        return Backend.store().area(CampaignData.class, CampaignData::new);
    }

    @Test
    public void sendByEmailToAnExistingContact() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        Screens.contact("ann@acme.example", "Carl", "Client", null, "carl@client.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        SendVBCActivity send = Screens.send(home, card);

        // The contact picker must list Carl before he can be clicked, hence the wait on the decor
        // view.
        AppDriver.click(send, send.getString(R.string.elify_contact));
        AppDriver.await(() -> AppDriver.find(send.getWindow().getDecorView(), "Carl Client") != null);
        AppDriver.click(send, "Carl Client");
        // Two dialogs come in order: lead capture first, then the channel, each confirmed with OK
        // by choose.
        Screens.choose(send, send.getString(R.string.without_lead_capture));
        Screens.choose(send, send.getString(R.string.send_via_email));
        AppDriver.await(() -> AppDriver.texts(send).toString().contains("carl@client.example")
                && !sends().shares.isEmpty() && sends().shares.get(0).isSent());

        shadowOf(send).clickMenuItem(R.id.action_send);
        // The send action starts a chooser for a result; the mail intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(send).getNextStartedActivityForResult().intent;
        Intent chosen = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("carl@client.example", chosen.getData().getSchemeSpecificPart());
        String body = chosen.getStringExtra(Intent.EXTRA_TEXT);
        CampaignData.Share share = sends().shares.get(0);
        assertTrue(body, body.contains(share.shortUrl));

        // A cancelled result with no data is handed back. The share must still end up with channel
        // app_email and the exact body of the mail intent.
        shadowOf(send).receiveResult(mail, Activity.RESULT_CANCELED, null);
        AppDriver.await(() -> share.body != null);
        assertEquals("app_email", share.sentVia);
        assertEquals(body, share.body);
        assertEquals(card.card_id, share.cardId);
        // The stand-in records the body before the app has handled its answer.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Shared by: Email"));
    }

    @Test
    public void sendInTheAppToAConnectionWithAFollowUp() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        // Connecting Ann and Dave beforehand is what puts Dave Park in the send screen's picker.
        Screens.connect("ann@acme.example", "dave@partners.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        SendVBCActivity send = Screens.send(home, card);

        AppDriver.click(send, send.getString(R.string.elify_contact));
        AppDriver.await(() -> AppDriver.find(send.getWindow().getDecorView(), "Dave Park") != null);
        AppDriver.click(send, "Dave Park");
        Screens.choose(send, send.getString(R.string.without_lead_capture));
        // The in-app channel sends inside the app, and success is shown by a dialog naming Dave.
        Screens.choose(send, send.getString(R.string.send_via_elify));
        AppDriver.await(() -> AppDriver.dialogTexts().contains("You have successfully shared your card with Dave."));

        CampaignData.Share share = sends().shares.get(0);
        // deliveredTo checks the share against Dave's store account.
        assertTrue(share.deliveredTo(Screens.account("dave@partners.example", "acme")));
        // Reminders and OK make a follow-up, and its card_token must equal the share's token,
        // which ties it to this send.
        AppDriver.click(send, send.getString(R.string.reminders));
        AppDriver.click(send, send.getString(R.string.ok));
        AppDriver.await(() -> !Screens.followUps().isEmpty());
        assertEquals(share.token, Screens.followUps().get(0).card_token);
    }

    /** The send screen as a contact's "send card" dialog opens it; the card was deleted meanwhile. */
    @Test
    public void aCardDeletedMeanwhileShowsTheServersError() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        stub.backend.ContactData.Contact carl = Screens.contact("ann@acme.example", "Carl", "Client", null, "carl@client.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        stub.backend.CardData cards = Backend.store().area(stub.backend.CardData.class, stub.backend.CardData::new);
        // The card is deleted after sign-in and before the send screen opens, so the screen
        // receives the card only as stale JSON.
        cards.deleteCard(cards.card(card.card_id));
        // The contact goes in as JSON with item_type "c", the type of an own contact.
        // MY_SHARE_VALUE carries the e-mail choice, as the contact's dialog passes it.
        com.brideza.enterprise.model.ContactsItem contact = new com.brideza.enterprise.model.ContactsItem();
        contact.item_id = carl.id;
        contact.item_type = "c";
        contact.first_name = "Carl";
        contact.email = "carl@client.example";
        Intent intent = new Intent(home, SendVBCActivity.class)
                .putExtra("MY_SHARE_VALUE", home.getString(R.string.send_via_email))
                .putExtra("CARD_ITEM", new com.google.gson.Gson().toJson(card))
                .putExtra("CONTACT_ITEM", new com.google.gson.Gson().toJson(contact));
        AppDriver.start(intent);

        // The error comes from the store's answer about the deleted card, and no share may be
        // recorded.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("This card no longer exists."));
        assertTrue(sends().shares.isEmpty());
    }
}
