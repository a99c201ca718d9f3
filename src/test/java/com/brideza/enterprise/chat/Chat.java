package com.brideza.enterprise.chat;

import android.app.Activity;
import android.app.Dialog;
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
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.MyXMPPConnection;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.robolectric.shadows.ShadowDialog;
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

    /** Signs in, lets the chat service that home starts run, and waits until it is logged in to the chat server. */
    static MainActivity home(String email) throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn(email, "Password1");
        AppDriver.await(() -> org.robolectric.Shadows.shadowOf(home.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(MyService.class.getName())));
        AppDriver.startedService(MyService.class);
        AppDriver.await(() -> MyXMPPConnection.connection != null && MyXMPPConnection.connection.isAuthenticated());
        return home;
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
        if (MyXMPPConnection.connection != null) MyXMPPConnection.connection.disconnect();
        MyXMPPConnection.connection = null;
        MyXMPPConnection.setInstance(null);
        MyService.xmpp = null;
        ChatHelper.resetData();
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

    /** Taps the first row of a list that shows this text. */
    static void clickRow(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (textsOf(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + rows(list));
    }

    /** Taps the anchor of a popup menu (the sort button, a toolbar item) and then its item showing this text. */
    static void popupItem(View anchor, String text) {
        anchor.performClick();
        ShadowLooper.idleMainLooper();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup menu on screen");
        clickRow(listIn(popup.getContentView()), text);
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

    /** The texts of every row of a list, one list per row. */
    static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(textsOf(adapter.getView(i, null, (ViewGroup) list)));
        return out;
    }

    /** Taps the visible view showing this text: in the newest dialog that has one, else in the activity. */
    static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) {
                    perform(v);
                    return;
                }
            }
        }
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + AppDriver.texts(activity) + " " + AppDriver.dialogTexts());
        perform(v);
    }

    /** The newest dialog on screen. */
    static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        throw new AssertionError("no dialog on screen");
    }

    private static void perform(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
