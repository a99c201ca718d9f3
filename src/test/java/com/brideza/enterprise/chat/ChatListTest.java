/*
 * This test covers the Chatter tab's list of colleagues. The class setup adds Carol and Alex, so
 * together with Dave, Ann's list has three rows. Dave's message is sent before Ann signs in, and
 * the list puts that chat first and shows it in the unread badge. The test then goes through
 * search, A to Z sorting, and presence: Dave becomes available once Ann has opened a chat with
 * him, and the online filter narrows the list to him alone.
 */
package com.brideza.enterprise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ChatListFragment;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.Backend;
import stub.backend.ChatRoutes;
import stub.backend.Store;

/** The Chatter tab lists one's colleagues, most recent chat first; search, A to Z and the online filter. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @BeforeClass
    public static void colleagues() {
        // The store is reset once for the class; the two extra accounts give Ann three colleagues
        // to list.
        Backend.reset();
        Store store = Backend.store();
        store.createAccount(store.company("acme"), "Carol", "Young", "carol@acme.example", "Password1");
        store.createAccount(store.company("acme"), "Alex", "Brown", "alex@acme.example", "Password1");
    }

    @After
    public void close() {
        Chat.close();
    }

    @Test
    public void browseSearchSortAndShowOnline() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example");
        ChatRoutes.chatToken(Backend.store(), ann); // Ann has a chat account, so a message waits for her
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));
        Message message = new Message(Chat.jid(ann), Message.Type.chat);
        message.setSubject("Dave Park");
        message.setBody("Lunch at noon?");
        // Dave's message goes out before Ann's app is running, so it waits on the server until she
        // signs in.
        dave.sendStanza(message);

        MainActivity home = AppDriver.chatHome("ann@acme.example");
        // After sign-in the waiting message is delivered and counted, and the badge reads 1.
        Chat.awaitUnread(home, 1);
        ChatFragment tab = Chat.chatTab(home);
        ChatListFragment chats = Chat.listPage(tab, 0);
        AppDriver.await(() -> chats.adapter.getCount() == 3);
        // Dave's chat is the most recent, so his row comes first and also shows the message text.
        assertEquals("Dave Park", Chat.titles(chats.mListView).get(0));
        assertTrue(AppDriver.rows(chats.mListView).get(0).contains("Lunch at noon?"));

        // Submitting "car" narrows the list to the one name it matches.
        chats.searchChatter.setQuery("car", true);
        AppDriver.await(() -> Chat.titles(chats.mListView).equals(Arrays.asList("Carol Young")));
        chats.clearSearchButton.performClick();
        // Clearing the search brings back all three rows.
        AppDriver.await(() -> chats.adapter.getCount() == 3);

        Chat.popupItem(AppDriver.find(home, home.getString(R.string.options)), home.getString(R.string.menu_a_z));
        // A to Z sorting orders the list by shown name.
        assertEquals(Arrays.asList("Alex Brown", "Carol Young", "Dave Park"), Chat.titles(chats.mListView));

        // the chat server tells whether a colleague is online once one has opened a chat with them
        AppDriver.clickRow(chats.mListView, "Dave Park");
        ChatActivity chat = Chat.opened(home, ChatActivity.class);
        AppDriver.await(() -> AppDriver.texts(chat).contains("Dave Park"));
        AppDriver.back(chat, home);
        // statusLevel reads the level of the row's status icon, where 0 means available and 3
        // unavailable; it returns -1 when no row has the name, so the wait also covers a missing
        // row.
        AppDriver.await(() -> Chat.statusLevel(chats.mListView, "Dave Park") == 0);
        // Carol has no client connected, so she shows as unavailable.
        assertEquals(3, Chat.statusLevel(chats.mListView, "Carol Young"));

        Chat.popupItem(AppDriver.find(home, home.getString(R.string.options)), home.getString(R.string.online_users));
        // The online filter leaves only Dave, the one colleague connected, and "all users" brings
        // back the full list of three.
        AppDriver.await(() -> Chat.titles(chats.mListView).equals(Arrays.asList("Dave Park")));
        Chat.popupItem(AppDriver.find(home, home.getString(R.string.options)), home.getString(R.string.all_users));
        AppDriver.await(() -> chats.adapter.getCount() == 3);
    }
}
