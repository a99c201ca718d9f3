/*
 * These tests cover group chats from both ends: Ann's app, and Dave's second XMPP client from
 * Chat.peer. Group records live in the store's ChatRoutes.ChatData area, while the rooms
 * themselves live on the chat server and are reached through Chat.room. Each test checks the
 * record and the room, plus what the app shows, as Ann creates a group, talks in one and manages
 * it, or accepts Dave's invitation and leaves. The store is reset only once for the class, so
 * groups made by one test remain for the next; each test finds its own group by name or id.
 */
package com.brideza.enterprise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogGroupMembers;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.google.gson.Gson;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;
import stub.backend.ChatRoutes;
import stub.backend.Store;

/** Group chats: create one, talk in it and manage it, accept an invitation and leave. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupTest {

    @BeforeClass
    public static void colleagues() {
        Backend.reset();
        Store store = Backend.store();
        // Carol gives Ann a second colleague besides Dave, who is needed for the invite step of
        // talkInGroupRenameInviteAndDelete.
        store.createAccount(store.company("acme"), "Carol", "Young", "carol@acme.example", "Password1");
    }

    @After
    public void close() {
        Chat.close();
    }

    private static ChatRoutes.ChatData chatData() {
        // This is the same store area that Chat.group writes to, so tests can inspect and compare
        // the groups the backend holds.
        return Backend.store().area(ChatRoutes.ChatData.class, ChatRoutes.ChatData::new);
    }

    /** The Chatter tab's groups page, once it shows. */
    private static ChatListFragment groupsPage(MainActivity home) throws Exception {
        ChatFragment tab = Chat.chatTab(home);
        // The groups page is tab 1, so the test waits until at least two tabs exist before
        // selecting it.
        AppDriver.await(() -> tab.tabLayout.getTabCount() > 1);
        tab.tabLayout.getTabAt(1).select();
        // The page counts as ready only once its fragment is a ChatListFragment with a view, so
        // callers can read mListView.
        AppDriver.await(() -> tab.tabFragments[1] instanceof ChatListFragment && ((ChatListFragment) tab.tabFragments[1]).getView() != null);
        return (ChatListFragment) tab.tabFragments[1];
    }

    @Test
    public void createGroupChat() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example"), dave = Chat.account("dave@partners.example");
        XMPPTCPConnection davePeer = Chat.peer(dave);
        // The auto-join listener is added before Ann creates the group, so Dave's client cannot
        // miss the invitation.
        List<String> invitations = Chat.joinOnInvite(davePeer);
        MainActivity home = AppDriver.chatHome("ann@acme.example");

        ChatListFragment groups = groupsPage(home);
        AppDriver.click(home, home.getString(R.string.joined_group_chat));
        DialogInviteGroupChat dialog = (DialogInviteGroupChat) AppDriver.dialog();
        // The dialog loads its candidates asynchronously; both rows must be present before one is
        // picked by name.
        AppDriver.await(() -> dialog.listView.getAdapter() != null && dialog.listView.getAdapter().getCount() == 2);
        AppDriver.clickRow(dialog.listView, "Dave Park");
        dialog.groupNameEdit.setText("Product Launch");
        AppDriver.click(home, home.getString(R.string.create));

        ChatActivity chat = Chat.opened(home, ChatActivity.class);
        assertEquals("Product Launch", chat.titleText.getText().toString());
        ChatRoutes.Group group = chatData().groups.values().stream().filter(g -> g.name.equals("Product Launch")).findFirst().get();
        // The stored member list puts the creator first, followed by the people invited.
        assertEquals(List.of(ann.id(), dave.id()), group.members);
        AppDriver.await(() -> !invitations.isEmpty());
        // The invitation reason puts the group name and the inviter's display name each in
        // brackets.
        assertEquals("[Product Launch][Ann Lee]", invitations.get(0));
    }

    @Test
    public void talkInGroupRenameInviteAndDelete() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example"), dave = Chat.account("dave@partners.example");
        // Chat.group writes the record straight into the store with a random room id, and the
        // server room is made only when someone enters it.
        ChatRoutes.Group group = Chat.group(ann, "Sales Team", dave);
        XMPPTCPConnection davePeer = Chat.peer(dave);
        Chat.joinOnInvite(davePeer);
        // Dave's inbox collects only messages that have a body, as they arrive, so it is checked
        // by polling.
        List<Message> daveInbox = Chat.inbox(davePeer);
        MainActivity home = AppDriver.chatHome("ann@acme.example");

        // opening the group enters its room and asks its members in
        ChatListFragment groups = groupsPage(home);
        AppDriver.await(() -> Chat.titles(groups.mListView).contains("Sales Team"));
        AppDriver.clickRow(groups.mListView, "Sales Team");
        ChatActivity chat = Chat.opened(home, ChatActivity.class);
        MultiUserChat daveRoom = Chat.room(davePeer, group.id);
        // Dave has only an auto-join listener, so his joining the room shows that opening the
        // group made Ann's app invite the members.
        AppDriver.await(daveRoom::isJoined);

        chat.messageInput.setText("Targets are in");
        chat.sendButton.performClick();
        AppDriver.await(() -> daveInbox.stream().anyMatch(m -> m.getType() == Message.Type.groupchat));
        GroupChatMsgItem sent = new Gson().fromJson(daveInbox.stream().filter(m -> m.getType() == Message.Type.groupchat)
                .findFirst().get().getBody(), GroupChatMsgItem.class);
        // The group message body is JSON of a GroupChatMsgItem, carrying the sender's id and name
        // with the text.
        assertEquals(List.of(ann.id(), "Ann Lee", "Targets are in"), List.of(sent.senderID, sent.senderName, sent.message));
        Chat.sayInGroup(daveRoom, dave, "Sales Team", "Great work");
        // Dave's reply uses the app's own message format, so the chat screen shows both texts and
        // his display name.
        AppDriver.await(() -> AppDriver.texts(chat).containsAll(List.of("Targets are in", "Great work", "Dave Park")));

        Chat.popupItem(chat.findViewById(R.id.group_chat_actions), home.getString(R.string.change_name));
        ((EditText) AppDriver.dialog().findViewById(R.id.edit_txt)).setText("Sales Team EMEA");
        AppDriver.click(chat, home.getString(R.string.save));
        AppDriver.await(() -> "Sales Team EMEA".contentEquals(chat.titleText.getText()));
        // The rename reaches the backend, which updates the kept group object in place.
        assertEquals("Sales Team EMEA", group.name);

        Chat.popupItem(chat.findViewById(R.id.group_chat_actions), home.getString(R.string.invite_group_chat));
        DialogInviteGroupChat invite = (DialogInviteGroupChat) AppDriver.dialog();
        // The invite dialog again lists two candidates, and Carol is picked; the group then grows
        // from two members to three.
        AppDriver.await(() -> invite.listView.getAdapter() != null && invite.listView.getAdapter().getCount() == 2);
        AppDriver.clickRow(invite.listView, "Carol Young");
        AppDriver.click(chat, home.getString(R.string.invite));
        AppDriver.await(() -> group.members.size() == 3);

        Chat.popupItem(chat.findViewById(R.id.group_chat_actions), home.getString(R.string.group_members));
        DialogGroupMembers members = (DialogGroupMembers) AppDriver.dialog();
        // The members dialog lists people in member order and marks the current user with "(You)".
        AppDriver.await(() -> Chat.titles(members.membersList).equals(List.of("Ann Lee (You)", "Dave Park", "Carol Young")));
        // Row 2 is Carol's; its Remove button takes her off the group, and the list returns to two
        // members.
        AppDriver.find(members.membersList.getAdapter().getView(2, null, members.membersList), home.getString(R.string.remove)).performClick();
        AppDriver.await(() -> group.members.size() == 2);
        assertEquals(List.of("Ann Lee (You)", "Dave Park"), Chat.titles(members.membersList));
        // The members dialog is closed before the next popup, so AppDriver.dialog finds the right
        // dialog afterwards.
        members.dismiss();

        Chat.popupItem(chat.findViewById(R.id.group_chat_actions), home.getString(R.string.delete));
        AppDriver.click(chat, home.getString(R.string.yes));
        AppDriver.await(() -> !chatData().groups.containsKey(group.id));
        // Deleting removes the record from the store and closes the chat screen.
        AppDriver.await(chat::isFinishing);
    }

    @Test
    public void acceptInvitationAndLeave() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example"), dave = Chat.account("dave@partners.example");
        // Here Dave owns the group and Ann is its member, so Ann receives the invitation instead
        // of sending it.
        ChatRoutes.Group group = Chat.group(dave, "Weekend Trip", ann);
        XMPPTCPConnection davePeer = Chat.peer(dave);
        MainActivity home = AppDriver.chatHome("ann@acme.example");

        MultiUserChat room = Chat.room(davePeer, group.id);
        room.createOrJoin(dave.id());
        // The reason uses the same "[group][inviter]" format, which the app turns into the
        // notification text checked below.
        room.invite(Chat.jid(ann), "[Weekend Trip][Dave Park]");

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("You are joined to Weekend Trip group chat by Dave Park", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The room reaches two occupants, so Ann's app joined on the invitation before anything
        // was tapped.
        AppDriver.await(() -> room.getOccupants().size() == 2);

        // The chat is opened from the notification's saved intent, just as tapping it would open
        // it.
        ChatActivity chat = (ChatActivity) AppDriver.start(shadowOf(n.contentIntent).getSavedIntent());
        AppDriver.await(() -> chat.groupId.equals(group.id));
        assertEquals("Weekend Trip", chat.titleText.getText().toString());
        Chat.popupItem(chat.findViewById(R.id.group_chat_actions), home.getString(R.string.menu_leave));
        AppDriver.click(chat, home.getString(R.string.yes));
        AppDriver.await(() -> !group.members.contains(ann.id()));
        // Leaving takes Ann off the stored members and out of the server room, which drops back to
        // Dave alone.
        AppDriver.await(() -> room.getOccupants().size() == 1);
        assertTrue(chat.isFinishing());
        // The group also disappears from Ann's groups page.
        assertFalse(AppDriver.rows(groupsPage(home).mListView).toString().contains("Weekend Trip"));
    }
}
