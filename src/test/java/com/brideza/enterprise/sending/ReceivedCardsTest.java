/*
 * Covers two screens. The first lists the cards a connection has sent, with requesting a card,
 * calling, e-mailing and forwarding. The second is the send screen as seen by a user whose
 * subscription role is "1qr". cardsDaveSentAnn() builds the first case straight in the store: it
 * connects Ann and Dave, records a dated share of Dave's card for Ann, then signs Ann in and opens
 * TheirSharedCardActivity for Dave. Assertions then compare the screen with the store's
 * CampaignData area, where card requests and forwarded shares also appear.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.Backend;
import stub.backend.CampaignData;
import stub.backend.Store;

/** C10 (cards a connection sent me, and asking for theirs) and C14 (the 1QR share screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceivedCardsTest {

    /**
     * JUnit runs this before each test; the tests index shares and requests from 0.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    /** Dave, a connection of Ann's, has sent her this card of his: Ann signs in and opens the cards he sent her. */
    private static TheirSharedCardActivity cardsDaveSentAnn(CardsItem card) throws Exception {
        // Screens.connect marks the link accepted, so the two are connected without either side
        // confirming in the app.
        Screens.connect("ann@acme.example", "dave@partners.example");
        // Dave is looked up under acme too: account() matches the company subdomain, not the
        // domain of the e-mail address.
        Store.Account ann = Screens.account("ann@acme.example", "acme"), dave = Screens.account("dave@partners.example", "acme");
        // The share is built by hand from Dave's account, the card's id and Ann's id. Its sentDate
        // is set, and it goes into the shares list the screen loads from.
        CampaignData.Share share = new CampaignData.Share(Backend.store().nextId(), "t0", dave, card.card_id, null,
                "shuffle", ann.id(), "u", "", "");
        share.sentDate = Store.now();
        Backend.store().area(CampaignData.class, CampaignData::new).shares.add(share);

        android.app.Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        // The extras name whose cards to list; connection_id must be Dave's store id for the
        // hand-built share to match.
        return (TheirSharedCardActivity) AppDriver.start(new Intent(home, TheirSharedCardActivity.class)
                .putExtra("connection_id", dave.id()).putExtra("connection_name", "Dave Park"));
    }

    @Test
    public void theirSharedCardsShowWhatTheySentAndACardCanBeRequested() throws Exception {
        CardsItem card = AppDriver.card("dave@partners.example", "Partners").item;
        TheirSharedCardActivity their = cardsDaveSentAnn(card);
        Store.Account ann = Screens.account("ann@acme.example", "acme"), dave = Screens.account("dave@partners.example", "acme");
        CampaignData data = Backend.store().area(CampaignData.class, CampaignData::new);
        CampaignData.Share share = data.shares.get(0);
        // displayedCards holds what the screen loaded. Its single entry must be Dave's card, with
        // shared_link_id pointing back at the share.
        AppDriver.await(() -> their.displayedCards.size() == 1);
        assertEquals(card.card_id, their.displayedCards.get(0).card_id);
        assertEquals(share.id, their.displayedCards.get(0).shared_link_id);

        // Request card asks for confirmation and Yes sends it. assertSame then checks that the
        // request holds the store's own account objects, Ann as from and Dave as to.
        shadowOf(their).clickMenuItem(R.id.action_request_card);
        AppDriver.click(their, their.getString(R.string.yes));
        AppDriver.await(() -> !data.cardRequests.isEmpty());
        assertSame(ann, data.cardRequests.get(0).from);
        assertSame(dave, data.cardRequests.get(0).to);
    }

    /** A card a connection sent me offers a call and an e-mail to its owner. */
    @Test
    public void aCardAConnectionSentMeCallsAndMailsItsOwner() throws Exception {
        CardsItem card = AppDriver.card("dave@partners.example", "Partners").item;
        // The phone is set on the item returned by AppDriver.card before the screen opens; the
        // test waits for the call action to appear.
        card.phone = "+15550100";
        TheirSharedCardActivity their = cardsDaveSentAnn(card);
        AppDriver.awaitText(their, their.getString(R.string.contact_call));
        AppDriver.click(their, their.getString(R.string.email));
        // E-mail starts ACTION_SENDTO straight to Dave's mailto: address, with no chooser in
        // between.
        Intent mail = shadowOf(their).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:dave@partners.example", mail.getDataString());

        // With CALL_PHONE granted, the first press shows the number to confirm, and the second
        // press starts ACTION_CALL with the tel: URI.
        shadowOf(their.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        AppDriver.click(their, their.getString(R.string.contact_call));
        AppDriver.awaitText(their, "To: +15550100");
        AppDriver.click(their, their.getString(R.string.contact_call));
        Intent call = shadowOf(their).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
    }

    /** The share menu forwards a card a connection sent me to one of my contacts. */
    @Test
    public void forwardACardAConnectionSentMeByEmail() throws Exception {
        CardsItem card = AppDriver.card("dave@partners.example", "Partners").item;
        // Carl must be Ann's contact, so that he is listed on the send screen the share menu
        // opens.
        Screens.contact("ann@acme.example", "Carl", "Client", null, "carl@client.example");
        TheirSharedCardActivity their = cardsDaveSentAnn(card);
        Store.Account ann = Screens.account("ann@acme.example", "acme");
        CampaignData data = Backend.store().area(CampaignData.class, CampaignData::new);
        AppDriver.await(() -> their.displayedCards.size() == 1);
        shadowOf(their).clickMenuItem(R.id.action_share);
        android.app.Activity send = AppDriver.awaitStarted(their);
        AppDriver.await(() -> AppDriver.find(send.getWindow().getDecorView(), "Carl Client") != null);
        AppDriver.click(send, "Carl Client");
        Screens.choose(send, send.getString(R.string.send_via_email));
        // Dave's share sits at index 0, so the forward is the second share, and it has to be
        // marked sent.
        AppDriver.await(() -> data.shares.size() == 2 && data.shares.get(1).isSent());

        CampaignData.Share forwarded = data.shares.get(1);
        assertSame(ann, forwarded.sender);
        assertEquals(card.card_id, forwarded.cardId);
        android.widget.TextView standard = send.findViewById(R.id.txtMsgElify);
        // The standard message view carries the link in its tag, not its text; waiting for
        // refcode= there makes sure the forwarded link is ready before send is pressed.
        AppDriver.await(() -> standard != null && String.valueOf(standard.getTag()).contains("refcode="));
        shadowOf(send).clickMenuItem(R.id.action_send);
        Intent mail = shadowOf(send).getNextStartedActivityForResult().intent;
        Intent chosen = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail.toString() + " " + AppDriver.texts(send) + AppDriver.dialogTexts(), chosen);
        assertEquals("carl@client.example", chosen.getData().getSchemeSpecificPart());
        // A forwarded link carries my referral code in place of the share token.
        String body = chosen.getStringExtra(Intent.EXTRA_TEXT);
        // The query is cut from the generated URL and the body must hold the base followed by
        // ?refcode=. So a generated base?q appears in the mail as base?refcode=...
        assertTrue(body, body.contains(forwarded.generatedUrl.split("\\?")[0] + "?refcode="));
    }

    @Test
    public void aOneQrUserSharesTheCardsShortLink() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        // The free plan is copied with role "1qr" and stored as Ann's subscription before she
        // signs in.
        UserSubscription oneQr = Store.freePlan();
        oneQr.user_role = "1qr";
        Backend.store().setSubscription(Screens.account("ann@acme.example", "acme"), oneQr);
        SendVBCActivity send = Screens.send(AppDriver.signIn("ann@acme.example", "Password1"), card);

        // The screen counts as ready once text with the acme host shows.
        AppDriver.await(() -> AppDriver.texts(send).toString().contains("acme.appcore.example"));
        assertTrue(AppDriver.texts(send).toString(), AppDriver.texts(send).contains("Share Sales Card"));
        String link = ((android.widget.TextView) send.findViewById(R.id.txt_card_link)).getText().toString();
        assertEquals("https://" + link, ShareLinkTest.decode(send.findViewById(R.id.img_qr_code)));
        AppDriver.click(send, send.getString(R.string.menu_copy_link));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) send.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://" + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
