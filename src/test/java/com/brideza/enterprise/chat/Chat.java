package com.brideza.enterprise.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.xmpp.ChatHelper;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import stub.backend.Backend;
import stub.backend.ChatRoutes;
import stub.backend.Store;

/** The chat screens as a person uses them, and the other party: a second XMPP client on the same chat server. */
final class Chat {
    static final List<XMPPTCPConnection> peers = new ArrayList<>();

    private Chat() {
    }

    static Store.Account account(String email) {
        return Backend.store().account(Backend.store().company("acme"), email);
    }

    static String jid(Store.Account a) {
        return a.id() + "@" + Store.CHAT_HOST;
    }

    /** The other party: signed in to the chat server with the chat account the backend made for it. */
    static XMPPTCPConnection peer(Store.Account a) throws Exception {
        AppDriver.startStandIns();
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(Store.CHAT_HOST).setHost(Store.CHAT_HOST).setPort(5223)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSocketFactory(SSLSocketFactory.getDefault())
                .setUsernameAndPassword(a.id(), ChatRoutes.chatToken(Backend.store(), a))
                .setResource("peer").build());
        c.setPacketReplyTimeout(20000);
        peers.add(c);
        c.connect();
        c.login();
        return c;
    }

    /** The messages with a body that reach this client from now on, as they come. */
    static List<org.jivesoftware.smack.packet.Message> inbox(XMPPTCPConnection c) {
        List<org.jivesoftware.smack.packet.Message> in = new java.util.concurrent.CopyOnWriteArrayList<>();
        c.addAsyncStanzaListener(s -> in.add((org.jivesoftware.smack.packet.Message) s),
                s -> s instanceof org.jivesoftware.smack.packet.Message && ((org.jivesoftware.smack.packet.Message) s).getBody() != null);
        return in;
    }

    /** Sends a one-to-one chat message as the app does: the sender's name as subject. */
    static void say(XMPPTCPConnection from, Store.Account to, String subject, String body) throws Exception {
        org.jivesoftware.smack.packet.Message m = new org.jivesoftware.smack.packet.Message(jid(to), org.jivesoftware.smack.packet.Message.Type.chat);
        m.setSubject(subject);
        m.setBody(body);
        from.sendStanza(m);
    }

    /** Joins every group chat this client is invited to, and keeps the invitations' reasons. */
    static List<String> joinOnInvite(XMPPTCPConnection c) {
        List<String> reasons = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.jivesoftware.smackx.muc.MultiUserChatManager.getInstanceFor(c).addInvitationListener((conn, room, inviter, reason, password, message) -> {
            try {
                room.join(org.jxmpp.util.XmppStringUtils.parseLocalpart(c.getUser()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            reasons.add(reason);
        });
        return reasons;
    }

    /** A group chat of the backend stand-in, as the app of its owner makes it; its room is made when someone enters it. */
    static ChatRoutes.Group group(Store.Account owner, String name, Store.Account... members) {
        ChatRoutes.Group g = new ChatRoutes.Group("room_" + owner.id() + "_" + (100000000 + new java.util.Random().nextInt(800000000)), owner.id(), name);
        g.members.add(owner.id());
        for (Store.Account m : members) g.members.add(m.id());
        Backend.store().area(ChatRoutes.ChatData.class, ChatRoutes.ChatData::new).groups.put(g.id, g);
        return g;
    }

    /** The group chat room of this id on the chat server, as seen by this client. */
    static org.jivesoftware.smackx.muc.MultiUserChat room(XMPPTCPConnection c, String groupId) {
        return org.jivesoftware.smackx.muc.MultiUserChatManager.getInstanceFor(c).getMultiUserChat(groupId + "@conference." + Store.CHAT_HOST);
    }

    /** Sends a group chat message as the app does: JSON of the sender and text, the group's name as subject. */
    static void sayInGroup(org.jivesoftware.smackx.muc.MultiUserChat room, Store.Account from, String groupName, String text) throws Exception {
        com.brideza.enterprise.model.GroupChatMsgItem body = new com.brideza.enterprise.model.GroupChatMsgItem();
        body.setSenderID(from.id());
        body.setSenderName(from.profile.display_name);
        body.setMessage(text);
        org.jivesoftware.smack.packet.Message m = room.createMessage();
        m.setSubject(groupName);
        m.setBody(new com.google.gson.Gson().toJson(body));
        room.sendMessage(m);
    }

    /** The activity of this type that `from` starts (passing over other things it starts, such as permission requests). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        android.content.Intent[] found = new android.content.Intent[1];
        AppDriver.await(() -> {
            for (android.content.Intent i; found[0] == null && (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return (T) AppDriver.start(found[0]);
    }

    /** Ends the chat connections of the test and what the app keeps of them for the process. */
    static void close() {
        for (XMPPTCPConnection c : peers) c.disconnect();
        peers.clear();
        AppDriver.closeChat();
        ChatHelper.chatHistories.clear();
    }

    /** The unread badge of the Chatter tab, once it counts this many messages. */
    static TextView awaitUnread(MainActivity home, int count) throws Exception {
        TextView badge = ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget()
                .getChildTabViewAt(3).findViewById(com.brideza.enterprise.R.id.tabBadger);
        AppDriver.await(() -> String.valueOf(count).contentEquals(badge.getText()));
        return badge;
    }

    /** The Chatter tab's fragment, after tapping the tab. */
    static ChatFragment chatTab(MainActivity home) throws Exception {
        AppDriver.clickTab(home, 3);
        AppDriver.await(() -> home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG) != null);
        return (ChatFragment) home.getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
    }

    /** A list page of the Chatter tab (0 chats, 1 groups), once it shows rows. */
    static ChatListFragment listPage(ChatFragment chat, int page) throws Exception {
        AppDriver.await(() -> chat.tabFragments[page] instanceof ChatListFragment
                && ((ChatListFragment) chat.tabFragments[page]).adapter != null
                && ((ChatListFragment) chat.tabFragments[page]).adapter.getCount() > 0);
        return (ChatListFragment) chat.tabFragments[page];
    }

    /** Taps the anchor of a popup menu (the sort button, a toolbar item) and then its item showing this text. */
    static void popupItem(View anchor, String text) {
        anchor.performClick();
        ShadowLooper.idleMainLooper();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup menu on screen");
        AppDriver.clickRow(listIn(popup.getContentView()), text);
    }

    private static AdapterView<?> listIn(View view) {
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The names shown by the rows of a chat list, in order. */
    static List<String> titles(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(((TextView) adapter.getView(i, null, (ViewGroup) list).findViewById(com.brideza.enterprise.R.id.txtTitle)).getText().toString());
        return out;
    }

    /** The level of the status icon in the chat list row of this name: available 0, away 1, busy 2, unavailable 3. */
    static int statusLevel(AdapterView<?> list, String name) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (name.contentEquals(((TextView) row.findViewById(com.brideza.enterprise.R.id.txtTitle)).getText()))
                return ((android.widget.ImageView) row.findViewById(com.brideza.enterprise.R.id.imageStatus)).getDrawable().getLevel();
        }
        return -1;
    }
}
