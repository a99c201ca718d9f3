/*
 * This test checks that the home screen keeps a chat connection open while the app is in use. It
 * signs Ann in through AppDriver.chatHome and connects a second XMPP client as Dave through
 * Chat.peer. Dave sends Ann a one-to-one message whose subject carries his display name, and the
 * test waits for the app to react. It then checks the notification's title, text and target
 * activity, and the unread badge on the Chatter tab.
 */
package com.brideza.enterprise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.MainActivity;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Home keeps a chat connection; a message from another user shows a notification and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    @BeforeClass
    public static void resetData() {
        // The store is reset once for the class, not before each test.
        Backend.reset();
    }

    @After
    public void close() {
        // Chat.close disconnects every peer client, closes the app's chat connection and clears
        // ChatHelper's kept histories, so nothing carries into the next test.
        Chat.close();
    }

    @Test
    public void messageFromColleagueNotifiesAndCountsUnread() throws Exception {
        MainActivity home = AppDriver.chatHome("ann@acme.example");
        Store.Account ann = Chat.account("ann@acme.example");
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));

        Message message = new Message(Chat.jid(ann), Message.Type.chat);
        // The subject holds the sender's display name, the same way Chat.say sends it; the
        // notification title is expected to match it.
        message.setSubject("Dave Park");
        message.setBody("Lunch at noon?");
        dave.sendStanza(message);

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message arrives on another thread, so the test polls until a notification is posted.
        AppDriver.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Dave Park", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Lunch at noon?", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The notification's content intent targets ChatActivity, so tapping it opens the
        // conversation.
        assertEquals(ChatActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // awaitUnread waits until the Chatter tab's badge reads "1", then the test checks that the
        // badge is shown.
        assertTrue(Chat.awaitUnread(home, 1).isShown());
    }
}
