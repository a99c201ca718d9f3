/*
 * Wraps one Smack XMPP connection, kept in static fields, for a service: the constructor builds it
 * through initConnection, connectInBackground starts the connect, and the connected callback logs
 * in with accountId and the password that loginAsync stored. Every incoming stanza passes through
 * IncomingStanzaListener. It drops the user's own group-chat echoes, hands each stanza to
 * NotificationManagerChat and to main-thread tasks, answers subscription requests, and turns chat
 * bodies from the current chatter into ChatMessageItems. Outgoing one-to-one messages reuse a
 * cached Chat. Broadcast and group messages go to addresses built from the host returned by
 * getChatUrl. Group rooms are named name plus getConferenceDomain(), and invitations carry a
 * "[description][sender]" reason that GroupInvitationListener parses back.
 */
package com.brideza.enterprise.xmpp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.model.UserInfo;
import com.doodle.android.chips.ChipsView.Chip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.parsing.ExceptionLoggingCallback;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import unnamed.ConnectTask;
import unnamed.LoginTask;
import unnamed.ReceiptListener;
import unnamed.MessageDispatchTask;
import unnamed.PresenceDispatchTask;
import unnamed.IqDispatchTask;

@SuppressLint("NewApi")
public class MyXMPPConnection {
    /**
     * Shared instance returned by getInstance; setInstance can replace it or clear it with null so
     * the next getInstance builds a new one.
     */
    public static MyXMPPConnection instance = null;
    /**
     * Static, so each constructor call overwrites it; initConnection, the listeners and
     * notifications all read it.
     */
    public static MyService service;
    public String accountId = null;
    /**
     * Empty until loginAsync sets it; login() always sends this field.
     */
    public String password = "";
    public String displayName = "";
    /**
     * Set to accountId; used as this user's group-room nickname and to recognise the user's own
     * reflected group messages and presences.
     */
    public String nickname = "";
    /**
     * Replaced by every initConnection call, so all static accessors see the most recently built
     * connection.
     */
    public static XMPPTCPConnection connection;
    /**
     * Cached one-to-one Chat, valid only while chatCreated is true; sendMessage rebuilds it when
     * the recipient changes.
     */
    public Chat chat;
    public boolean chatCreated = false;

    public static String getChatUrl() {
        return GetURL.CHAT_URL();
    }

    public static String getConferenceDomain() {
        return "@conference." + getChatUrl();
    }

    public static XMPPTCPConnection getConnection() {
        return connection;
    }

    public static MyService getService() {
        return service;
    }

    public MyXMPPConnection(MyService service, UserInfo info) {
        // Assigned before initConnection runs, because initConnection passes service to
        // Global.getDeviceId.
        MyXMPPConnection.service = service;

        accountId = info.account_id;
        displayName = info.display_name;
        nickname = accountId;
        initConnection();
    }

    //Description: Get or create the connection (singleton)
    public static MyXMPPConnection getInstance(MyService service, UserInfo info) {
        // Later calls return the existing object and ignore their arguments, so a different
        // UserInfo does not switch accounts until setInstance(null) is called.
        if (instance == null)
            instance = new MyXMPPConnection(service, info);
        return instance;
    }

    public static void setInstance(MyXMPPConnection instance1) {
        instance = instance1;
    }

    //Description: initial connection config
    //Variables: Use connection data and set configuration data
    public final void initConnection() {
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder();
        // STARTTLS negotiation is switched off; encryption comes instead from the SSL socket
        // factory set below, which wraps the socket from the start on port 5223.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setServiceName(getChatUrl());
        String deviceId = Global.getDeviceId(service);
        // Putting the device id in the resource gives each device its own resource under the same
        // account.
        config.setResource("shuffle_android_" + deviceId);
        config.setHost(getChatUrl());
        config.setPort(5223);
        // With this set, Smack sends an initial available presence itself after login.
        config.setSendPresence(true);
        config.setSocketFactory(SSLSocketFactory.getDefault());
        config.setDebuggerEnabled(false);

        connection = new XMPPTCPConnection(config.build());
        // The filter lets every stanza reach the listener. The listener is asynchronous and runs
        // off the main thread, which is why it posts its UI work through a main-looper Handler.
        connection.addAsyncStanzaListener(new IncomingStanzaListener(), new AcceptAllFilter());
        connection.addConnectionListener(new ConnectionEventListener());
        connection.setParsingExceptionCallback(new ExceptionLoggingCallback());
    }

    //Description: Create connection (async)
    public void connectInBackground() {
        // Starts a new thread running a ConnectTask built with this object; login follows from
        // ConnectionEventListener.connected.
        new Thread(new ConnectTask(this)).start();
    }

    //Description: login (sync)
    public final void login() {
        try {
            // Returns early when Global.isDataExist rejects accountId.
            if (!Global.isDataExist(accountId))
                return;
            // Failures are only printed, so callers that need a session check
            // connection.isAuthenticated() afterwards, as sendMessage does.
            connection.login(accountId, password);
        } catch (IOException | XMPPException | SmackException e) {
            e.printStackTrace();
        }
    }

    //Description: login (async)
    public void loginAsync(final String accountId, String password) {
        // Only the password is stored here; the accountId argument goes to LoginTask and does not
        // replace the field that login() reads.
        this.password = password;
        new LoginTask(this, accountId).execute();
    }

    public MyXMPPConnection getInstance() {
        return instance;
    }

    //Description: send Available Presence (sync)
    public final void sendAvailablePresence() {
        // Does nothing when disconnected.
        if (!connection.isConnected())
            return;
        Presence presence = new Presence(Presence.Type.available);
        presence.setMode(Presence.Mode.available);
        presence.setStatus("");
        presence.setPriority(24);

        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    //------------------------ Delivery Receipts --------------------------------//
    //Description: Enable delivery receipts
    public final void enableDeliveryReceipts() {
        DeliveryReceiptManager dm = DeliveryReceiptManager.getInstanceFor(connection);
        // With mode always, Smack answers every delivery-receipt request automatically; receipts
        // for sent messages reach a ReceiptListener built with this object.
        dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        dm.addReceiptReceivedListener(new ReceiptListener(this));
    }

    //-------------------------------- Update Status -------------------------------//
    //Description: Get user status
    public Presence getUserStatus(String userId) {
        if (connection != null && connection.isConnected()) {
            Roster roster = Roster.getInstanceFor(connection);
            // If the roster is not loaded yet, it is reloaded and waited for. If the reload fails
            // or is interrupted, the loop searches whatever entries are present.
            if (!roster.isLoaded())
                try {
                    roster.reloadAndWait();
                } catch (SmackException.NotLoggedInException | SmackException.NotConnectedException | InterruptedException e) {
                    e.printStackTrace();
                }

            Collection<RosterEntry> entries = roster.getEntries();

            for (RosterEntry entry : entries) {
                // userId is passed through Jid.getBareAddress before comparison with the roster
                // entry. The method returns null when disconnected or when no entry matches.
                if (Jid.getBareAddress(userId).equals(entry.getUser()))
                    return roster.getPresence(entry.getUser());
            }
        }
        return null;
    }

    public XMPPTCPConnection getXMPPConnection() {
        return connection;
    }

    //---------------------- Dispatch Packet from Server -------------------------//

    public class IncomingStanzaListener implements StanzaListener {
        @Override
        public void processPacket(final Stanza packet) {
            // Stanzas arriving after disconnection are ignored.
            if (!MyXMPPConnection.getConnection().isConnected()) {
                return;
            }
            // A group chat server reflects the user's own messages back to them. Group messages
            // whose sender resource equals nickname are dropped so they are not shown twice.
            if ((packet instanceof Message)
                    && ((Message) packet).getType() == Message.Type.groupchat
                    && Jid.getResource(packet.getFrom()).equals(nickname)) {
                return;
            }

            // Every stanza that survives the two checks above, whatever its kind, goes to
            // NotificationManagerChat and to a PresenceDispatchTask on the main thread. IQs also
            // get an IqDispatchTask below.
            NotificationManagerChat.setStanzaListener(getService(), packet); // chat service

            new Handler(Looper.getMainLooper()).post(new PresenceDispatchTask(this, packet));

            if (packet instanceof Presence) {
                Presence p = (Presence) packet;

                if (p.getType().equals(Presence.Type.available)) {

                } else if (p.getType().equals(Presence.Type.unavailable)) {
                    // master is the sender address of the presence; sendGroupInvite splits it into
                    // a room part and an invitee part.
                    String master = p.getFrom();
                    // an occupant who went offline is invited back; not oneself after leaving a group
                    if (master.contains("@conference." + getChatUrl()) && !Jid.getResource(master).equals(nickname)) {
                        sendGroupInvite(master);
                    }
                } else if (p.getType().equals(Presence.Type.subscribe)) {
                    // Subscription requests are approved automatically by answering subscribed to
                    // the requester; unsubscribe requests get unsubscribed in the same way.
                    Presence response = new Presence(Presence.Type.subscribed);
                    response.setMode(Presence.Mode.available);
                    response.setPriority(24);
                    response.setTo(p.getFrom());
                    try {
                        getConnection().sendStanza(response);
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    }
                } else if (p.getType().equals(Presence.Type.unsubscribe)) {
                    Presence response = new Presence(Presence.Type.unsubscribed);
                    response.setMode(Presence.Mode.available);
                    response.setPriority(24);
                    response.setTo(p.getFrom());
                    try {
                        getConnection().sendStanza(response);
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (packet instanceof IQ) {
                new Handler(Looper.getMainLooper()).post(new IqDispatchTask(this, packet));
            }
            //Message
            else if (packet instanceof Message) {
                Message msg = (Message) packet;
                Log.d("Message", msg.getType() + "");
                //Only chat and groupchat messages are handled
                if (msg.getType() == Message.Type.chat || msg.getType() == Message.Type.groupchat) {
                    // Messages without a body are not turned into items here.
                    if (msg.getBody() != null) {
                        //when the user is on chat dialog screen
                        String currentChatter;
                        // The sender is reduced with Jid.getName and compared to
                        // ChatHelper.getCurrentChatter(). Only messages from the chatter whose
                        // screen is open reach onMessageReceived; all others are left to the
                        // notification path above.
                        String chatFrom = Jid.getName(msg.getFrom());
                        currentChatter = ChatHelper.getCurrentChatter();
                        if (currentChatter.equals(chatFrom)) {
                            onMessageReceived(msg);
                        }
                    }
                }
            }
        }
    }

    //--------------------- Connection Status Listener ---------------------------//
    private class ConnectionEventListener implements ConnectionListener {
        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            Log.d("XMPPConnectionListener", "Authenticated!");
            // Clearing the flag makes the next sendMessage build a new Chat on the fresh session.
            setChatCreated(false);
        }

        @Override
        public void connected(XMPPConnection connection) {
            Log.d("XMPPConnectionListener", "Connected!");
            // Logs in as soon as the socket connects, so connectInBackground is enough to reach an
            // authenticated session.
            if (!connection.isAuthenticated()) {
                login();
            }
        }

        @Override
        public void connectionClosed() {
            Log.d("XMPPConnectionListener", "ConnectionClosed!");
            setChatCreated(false);
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            Log.d("XMPPConnectionListener", "ConnectionClosedOn Error!");
            // An abnormal close stops the hosting service instead of waiting for a reconnect.
            service.stopService(MyService.createIntent(service));
            setChatCreated(false);
        }

        @Override
        public void reconnectingIn(int i) {

        }

        @Override
        public void reconnectionSuccessful() {

        }

        @Override
        public void reconnectionFailed(Exception e) {

        }
    }

    private static class AcceptAllFilter implements StanzaFilter {
        @Override
        public boolean accept(Stanza packet) {
            return true;
        }
    }

    private class GroupInvitationListener implements InvitationListener {

        @Override
        public void invitationReceived(XMPPConnection conn, MultiUserChat roomm, String inviter, String reason, String password, Message message) {
            try {
                // Invitations for rooms that are already joined are ignored.
                if (roomm.isJoined())
                    return;

                Log.e("GroupInvitation", "room: " + roomm);
                Log.e("GroupInvitation", "reason: " + reason);

                DiscussionHistory history = new DiscussionHistory();
                // Zero history stanzas means past room messages are not replayed on join.
                history.setMaxStanzas(0);
                roomm.join(MyXMPPConnection.getNickname(MyXMPPConnection.this), password, history, SmackConfiguration.getDefaultPacketReplyTimeout());

                // The room is joined before the reason is checked. An empty reason, or one
                // containing "[undefined]", leaves the user in the room without a group record or
                // notification.
                if (!Global.isDataExist(reason))
                    return;
                if (reason.contains("[undefined]")) {
                    return;
                }

                String roomId = Jid.getName(roomm.getRoom());
                String roomName = roomId;
                String notifTxt = "";
                try {
                    // For the reason "[Sales][Admin]", splitting on "][" gives "[Sales" and
                    // "Admin]". That yields roomName "Sales" and the text "You are joined to Sales
                    // group chat by Admin". If the reason has no "][", roomName becomes the reason
                    // without its first character, and the notification text stays empty once the
                    // exception is caught.
                    String splits[] = reason.split("\\]\\[");
                    roomName = splits[0].substring(1, splits[0].length());
                    notifTxt = "You are joined to " + roomName + " group chat by " + splits[1].substring(0, splits[1].length() - 1);
                } catch (Exception e) {
                    Global.error(e);
                }

                ChatHelper.mGroups.add(new GroupChatItem(roomId, roomName));
                NotificationManagerChat.showGroupChatInviteNoti(MyXMPPConnection.getService(), roomId, roomName, notifTxt);

            } catch (SmackException | XMPPException.XMPPErrorException e) {
                e.printStackTrace();
            }
        }

    }

    //---------------------------------------- Send Message -----------------------//
    //Description: Send message for Single chat
    public void sendMessage(ChatMessageItem item) {
        // The cached chat is reused only while chatCreated is set and the recipient is unchanged.
        // Sending to "a@host" and then "b@host" creates a new Chat for "b@host".
        if (!chatCreated || !item.to_jid.equals(chat.getParticipant())) {
            chat = ChatManager.getInstanceFor(connection).createChat(item.to_jid);
            chatCreated = true;
        }
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        msg.setBody(item.msg_body);
        msg.setSubject(item.subject);
        try {
            // If the session is not authenticated, login is tried once before sending; if it still
            // fails, the message is dropped with a log line.
            if (connection.isAuthenticated()) {
                chat.sendMessage(msg);
            } else {
                login();
                if (connection.isAuthenticated()) {
                    chat.sendMessage(msg);
                } else {
                    Log.e("xmpp.SendMessage()", "msg Not sent!-Not Authenticated!");
                }
            }
        } catch (SmackException.NotConnectedException e) {
            Log.e("xmpp.SendMessage()", "msg Not sent!-Not Connected!");
        } catch (Exception e) {
            Log.e("xmpp.SendMessage()-Exe", "msg Not sent!" + e.getMessage());
        }
    }

    //Description: Send message for broadcast chat
    public void sendBroadcastMessage(String to_jid, String body) {
        // Sends without a channel; the empty channel_id means no channel extension is added.
        sendBroadcastMessage(to_jid, body, "", "");
    }

    //Description: Send message for broadcast chat
    public void sendBroadcastMessage(String to_jid, String body, String channel_id, String channel_name) {
        // Returns silently when disconnected. Login is attempted when needed, but its result is
        // not checked before sending.
        if (!connection.isConnected())
            return;
        if (!connection.isAuthenticated())
            login();

        ChatManager chatManager = ChatManager.getInstanceFor(connection);
        Chat broadcastChat = chatManager.createChat(to_jid + "@broadcast." + getChatUrl());

        Message msg = new Message();
        msg.setType(Message.Type.chat);
        msg.setBody(body);
        // The subject carries the sender's display name rather than an item subject.
        msg.setSubject(displayName);
        msg.setFrom(connection.getUser());

        if (Global.isDataExist(channel_id)) {
            // onMessageReceived reads this element back by its namespace and marks the received
            // item as a channel message.
            DefaultExtensionElement channel_packet = new DefaultExtensionElement("channel", "urn:xmpp:channel");
            channel_packet.setValue("channel_id", channel_id);
            channel_packet.setValue("channel_name", channel_name);
            msg.addExtension(channel_packet);
        }

        try {
            broadcastChat.sendMessage(msg);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    //Description: send message for group chat
    public void sendMUCMessage(ChatMessageItem item) {
        if (!connection.isAuthenticated())
            login();
        // Unlike the group helpers below, item.to_jid must already be the full room address; no
        // conference domain is appended.
        MultiUserChat groupChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(item.to_jid);
        Message msg = new Message();
        msg.setType(Message.Type.groupchat);
        msg.setBody(item.msg_body);
        msg.setSubject(item.subject);
        msg.setFrom(item.from_jid);
        try {
            groupChat.sendMessage(msg);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public final void onMessageReceived(Message message) {
        final ChatMessageItem item = new ChatMessageItem();
        item.msg_body = message.getBody();
        item.from_jid = message.getFrom();
        item.subject = message.getSubject();
        if (message.getType() == Message.Type.chat) {
            // One-to-one messages keep their real recipient. Group messages instead use the room's
            // bare address, taken from the sender, as to_jid.
            item.to_jid = message.getTo();

            DefaultExtensionElement channel_packet = (DefaultExtensionElement) message.getExtension("urn:xmpp:channel");
            if (channel_packet != null) {
                item.ChannelId = channel_packet.getValue("channel_id");
                item.channel_name = channel_packet.getValue("channel_name");
                // is_channel is set to "1" only when the channel extension is present; otherwise
                // it keeps its default.
                item.is_channel = "1";
            }
        } else {
            item.to_jid = Jid.getBareAddress(message.getFrom());
        }
        // The timestamp is the local receive time, not a time taken from the message.
        item.created_at = Global.getCurrentDateTime();

        // Handing the item to a task on the main looper moves it off the listener thread.
        new Handler(Looper.getMainLooper()).post(new MessageDispatchTask(this, item));
    }

    public void setChatCreated(boolean mChatCreated) {
        // Passing false forces the next sendMessage to create a new Chat.
        chatCreated = mChatCreated;
    }

    //Description: get group member's from group jid
    public List<Affiliate> getGroupMembers(String groupJid) {
        List<Affiliate> members = new ArrayList<>();
        try {
            // On any of the caught errors, the empty list created above is returned.
            members = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupJid + getConferenceDomain()).getMembers();
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        return members;
    }

    //Description: get occupant nicknames of a group, except own nickname
    public List<String> getGroupOccupants(String groupJid) {
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupJid + getConferenceDomain());

        List<String> occupants = new ArrayList<>();
        for (String occupant : multiUserChat.getOccupants()) {
            String occupant_id = Jid.getResource(occupant);
            if(!occupant_id.equals(nickname))
                occupants.add(occupant_id);
        }
        return occupants;
    }

    //Description: get nickname's from connection.
    public static String getNickname(MyXMPPConnection xmpp) {
        // Static accessor used by GroupInvitationListener through MyXMPPConnection.this.
        return xmpp.nickname;
    }

    //Description: register listener for group invitations
    public final void registerInvitationListener() {
        MultiUserChatManager multiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
        // Each call adds another listener, so calling it twice handles every invitation twice.
        multiUserChatManager.addInvitationListener(new GroupInvitationListener());
    }

    //Description: send group invite
    public final void sendGroupInvite(String master) {
        try {
            String groupID = Jid.getResource(master);
            String username = Jid.getName(master);
            MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(username + getConferenceDomain());
            multiUserChat.invite(groupID + "@" + getChatUrl(), "");
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    //Description: create group chat from group info
    public void createGroupChat(String name, String description, List<Chip> selectedItems) {
        try {
            // Both the name and the description are required; otherwise nothing is created.
            if (!Global.isDataExist(name) || !Global.isDataExist(description))
                return;

            MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(name + getConferenceDomain());
            // Joins under nickname, creating the room if it does not exist yet.
            multiUserChat.createOrJoin(nickname);

            for (Chip user : selectedItems) {
                // The description goes in the first bracket, which the invitee's listener uses as
                // the room's display name. Each invitee's address is the chip contact's first name
                // plus "@" plus the chat host.
                String reason = "[" + description + "][" + displayName + "]";
                multiUserChat.invite(user.getContact().getFirstName() + "@" + getChatUrl(), reason);
            }
            // The group is recorded locally under name, with description as its display name,
            // matching what invitees derive.
            ChatHelper.mGroups.add(new GroupChatItem(name, description));
        } catch (XMPPException.XMPPErrorException | SmackException e) {
            e.printStackTrace();
        }
    }

    //Description: delete group chat from group id
    public void destroyGroupChat(String id) {
        try {
            MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(id + getConferenceDomain());
            // Passing null as the alternate room means occupants are not redirected anywhere.
            multiUserChat.destroy("Destroyed by Owner", null);
        } catch (SmackException.NotConnectedException | XMPPException.XMPPErrorException | SmackException.NoResponseException e) {
            e.printStackTrace();
        }
    }

    //Description: invite group
    public void inviteGroupChat(String roomName, String groupDescription, List<Chip> selectedItems) {
        try {
            MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomName + getConferenceDomain());
            for (Chip user : selectedItems) {
                // Uses the same reason format as createGroupChat but does not join the room
                // itself.
                String reason = "[" + groupDescription + "][" + displayName + "]";
                multiUserChat.invite(user.getContact().getFirstName() + "@" + getChatUrl(), reason);
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    //Description: join group
    public void joinGroupChat(String groupId, List<ContactsItem> users) {
        try {
            // Returns when disconnected or when no nickname is set.
            if (!connection.isConnected() || !Global.isDataExist(nickname))
                return;

            MultiUserChatManager multiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat userChat = multiUserChatManager.getMultiUserChat(groupId + getConferenceDomain());
            // Invitations are sent only on the first join. If the room is already joined, users
            // are neither joined nor invited.
            if (!userChat.isJoined()) {
                DiscussionHistory history = new DiscussionHistory();
                history.setMaxStanzas(0);
                userChat.join(nickname, null, history, SmackConfiguration.getDefaultPacketReplyTimeout());
                for (ContactsItem user : users) {
                    // Invitees are addressed by item id plus "@" plus the chat host, with an empty
                    // reason.
                    userChat.invite(user.getItem_id()
                            + "@" + getChatUrl(), "");
                }
            }
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    //Description: leave group
    public void leaveGroupChat(String groupId) {
        try {
            // Leaving sends the room an unavailable presence from this user.
            MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupId + getConferenceDomain()).leave();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

}
