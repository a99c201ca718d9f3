/*
 * Delivers backend feed events as data pushes through Fcm.deliver() and checks what the app does
 * with them: the posted notification, the screen its intent opens, the request counters, an
 * announcement dialog and a stored offline chat message. Each test signs ann in first, so pushes
 * reach a signed-in app. Notifications are read from the notification manager's shadow, and open()
 * starts the intent saved in a notification's content PendingIntent.
 */
package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.CardPreviewActivity;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.DialogActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.ActivityItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.xmpp.ChatHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stub.backend.CardData;
import stub.backend.FeedData;
import stub.backend.Store;

/** Push notifications: notify, route to the activity, a shared card or an announcement, count requests, offline chat. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Store.Account ann, dave;

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        ann = Feed.account("acme", "ann@acme.example");
        dave = Feed.account("acme", "dave@partners.example");
    }

    /**
     * Returns every notification posted so far, so a test that delivers several pushes has to pick
     * one out.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Taps the notification: starts the screen its intent names. */
    private static Activity open(Notification n) throws Exception {
        // The PendingIntent is not fired; its saved intent is started through AppDriver instead,
        // which stands in for the tap.
        return AppDriver.start(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    public void aCardRequestIsNotifiedAndOpensTheRequester() throws Exception {
        AppDriver.signIn("ann@acme.example", "Password1");
        ActivityItem request = Feed.item("card_request_user", "Dave Park asked for your card.");
        // friend_id links the request to dave, which is why the screen opened later carries his
        // name in CON_RESPONSE.
        request.friend_id = dave.id();
        FeedData.add(ann, request);
        // deliver() returns how many pushes it took, so exactly one pending push is expected here.
        assertEquals(1, Fcm.deliver(ann));

        Notification n = notifications().get(0);
        assertEquals("Dave Park asked for your card.", shadowOf(n).getContentText().toString());
        // The notification opens home rather than the request itself; only opening the Activities
        // tab then starts ContactsMore.
        MainActivity home = (MainActivity) open(n);
        Feed.activitiesTab(home);
        AppDriver.settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactsMore.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("CARD_REQUEST", false));
        assertTrue(opened.getStringExtra("CON_RESPONSE"), opened.getStringExtra("CON_RESPONSE").contains("Dave"));
    }

    @Test
    public void aSharedCardOpensItsPreview() throws Exception {
        CardsItem card = new CardsItem();
        card.card_title = "Dave at Acme";
        card.first_name = "Dave";
        card.last_name = "Park";
        card.company_name = "Acme Corporation";
        // The card is stored as dave's; the test later reads card_id and untrackable_link from
        // this same item.
        Feed.store().area(CardData.class, CardData::new).add(Feed.store(), dave, card);
        AppDriver.signIn("ann@acme.example", "Password1");
        ActivityItem shared = Feed.item("card_shuffle_user", "Dave Park shared a card with you.");
        shared.friend_id = dave.id();
        shared.card_id = card.card_id;
        // A fresh id from the store gives the push a shared link id that no other record uses.
        shared.shared_link_id = Feed.store().nextId();
        FeedData.add(ann, shared);
        Fcm.deliver(ann);

        Activity preview = open(notifications().get(0));
        assertTrue(String.valueOf(preview), preview instanceof CardPreviewActivity);
        // The card, fetched by its id, is shown as its web page
        AppDriver.await(() -> preview.findViewById(R.id.vbcWebView) != null
                && shadowOf((WebView) preview.findViewById(R.id.vbcWebView)).getLastLoadedUrl() != null);
        // The preview loads the card's untrackable link with "?viewinapp=1&preview=1" appended, so
        // a link L is expected as L?viewinapp=1&preview=1.
        assertEquals(card.untrackable_link + "?viewinapp=1&preview=1",
                shadowOf((WebView) preview.findViewById(R.id.vbcWebView)).getLastLoadedUrl());
    }

    /**
     * Requests raise the counters without opening anything; a push for another account is dropped;
     * an announcement opens its dialog; an offline chat message is stored for the chat screen.
     */
    @Test
    public void countsAnnouncementsAndOfflineChat() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        // the home start's counters (its tabs follow them) are in before the pushes
        android.widget.TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Waiting for the tabs means home's own counter load is done, so it cannot overwrite the
        // value taken as the baseline next.
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() > 0);
        int requests = Global.FriendReqCount;
        Feed.event(ann, "contact_request_user", "Dave Park wants to connect.");
        Feed.event(dave, "contact_request_user", "Ann Lee wants to connect.");
        Fcm.deliver(ann);
        // dave's push is delivered into ann's signed-in app; the count below rises by only one, so
        // that push is dropped.
        Fcm.deliver(dave);
        assertEquals(requests + 1, Global.FriendReqCount);
        // Only ann's request posts a notification; raising the counter opens no screen.
        assertEquals(1, notifications().size());

        // A raw data map pushed straight to ann, with the fields an announcement push carries,
        // bypassing FeedData.add.
        FeedData.of(Feed.store()).push(ann, Map.of("activity_code", "global_push", "activity_id", "77",
                "title", "Maintenance", "description", "The service pauses tonight."));
        Fcm.deliver(ann);
        // Picked by its title, because the earlier request notification is still in the list.
        Activity announcement = open(notifications().stream()
                .filter(n -> "Maintenance".contentEquals(shadowOf(n).getContentTitle())).findFirst().get());
        assertTrue(String.valueOf(announcement), announcement instanceof DialogActivity);
        AppDriver.settle();
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("The service pauses tonight."));

        // A chat message stanza from dave's chat address, resource "phone", to ann's, both on
        // Store.CHAT_HOST.
        String xml = "<message xmlns='jabber:client' type='chat' from='" + dave.id() + "@" + Store.CHAT_HOST
                + "/phone' to='" + ann.id() + "@" + Store.CHAT_HOST + "'><body>Lunch at noon?</body></message>";
        FeedData.of(Feed.store()).push(ann, Map.of("activity_code", "chat_u_offline", "activity_id", "78",
                "user_id", ann.id(), "msg_xml", xml));
        Fcm.deliver(ann);
        // The body is stored under dave's id, the sender, and is read back through the same helper
        // the chat screen uses.
        assertTrue(String.valueOf(ChatHelper.getChatBodies(RuntimeEnvironment.getApplication(), dave.id())),
                String.valueOf(ChatHelper.getChatBodies(RuntimeEnvironment.getApplication(), dave.id())).contains("Lunch at noon?"));
    }
}
