/*
 * Turns incoming XMPP chat stanzas into Android notifications. setStanzaListener filters messages
 * that have a body, stores each one through ChatHelper, and routes it either to the broadcast
 * announcement path or to the per-conversation chat path. A separate entry point posts group chat
 * invitations. Unread counters live in ChatHelper and are updated here before notifications are
 * posted. Each notification id is also used as the PendingIntent request code, so a later post
 * with the same id replaces the earlier notification and its intent.
 */
package com.brideza.enterprise.xmpp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.DialogActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.BroadcastMsgItem;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.google.gson.Gson;

import java.util.Random;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class NotificationManagerChat {
    /**
     * Expects msgBody to be JSON for BroadcastMsgItem; any parse or build failure is caught below,
     * and then no notification is posted.
     */
    public static void sendBroadcastNotification(Context mContext, String msgBody) {
        try {
            BroadcastMsgItem msgItem = new Gson().fromJson(msgBody, BroadcastMsgItem.class);
            // Marks this broadcast as unread with a count of 1 before the notification is shown.
            ChatHelper.setBroadcastCounter(mContext, msgItem.getBroadcast_id(), 1);

            Intent intent = new Intent(mContext, DialogActivity.class);
            intent.putExtra("broadcast_id", msgItem.getBroadcast_id());
            // The numeric broadcast id becomes the notification id, so id "42" posts as
            // notification 42. A non-numeric id falls back to 0, so all such broadcasts share one
            // slot and replace each other.
            int pushNoti = 0;
            try {
                pushNoti = Integer.parseInt(msgItem.getBroadcast_id());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the intent fire only once, and CLEAR_TOP closes activities above
            // an existing DialogActivity instead of stacking a new copy.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pushNoti, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(mContext, mContext.getString(R.string.channel_id_high))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_chat_white)
                    .setColor(ContextCompat.getColor(mContext, R.color.elify_blue))
                    .setContentTitle(mContext.getString(R.string.elify_announcement))
                    .setContentText(msgItem.getTitle())
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
            manager.notify(pushNoti, notiBuilder.build());
            ChatHelper.setShortcutBadger(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is posted while the conversation with this chatter is the one currently open. Any
     * exception, such as malformed group message JSON, is caught and only printed.
     */
    public static void showChatNotification(Context mContext, String chatter, ChatMessageItem item) {
        try {
            if (ChatHelper.getCurrentChatter().equals(chatter)) {
                return;
            }
            // The unread counter is raised before the do-not-disturb check, so messages that
            // arrive in that mode still count even though no notification appears.
            int counter = ChatHelper.getChatCounter(mContext, chatter);
            ++counter;
            ChatHelper.setChatCounter(mContext, chatter, counter);

            String modeStr = ChatHelper.getStatusMode(mContext);
            if (Global.isDataExist(modeStr)) {
                // The stored mode is the enum ordinal as text, so "2" selects dnd by declaration
                // order and suppresses the notification. A stored value outside 0..3 throws and is
                // caught below.
                StatusMode mode = StatusMode.values()[Integer.parseInt(modeStr)];
                if (mode.getStringID() == R.string.dnd) {
                    return;
                }
            }
            ChatCustomerItem customerItem = new ChatCustomerItem();
            customerItem.setItem_id(chatter);
            customerItem.setDisplay_name(item.subject);
            customerItem.setGroupChat(item.isGroupChat());
            String itemID;
            if (item.isGroupChat()) {
                customerItem.setItem_type("g");
                customerItem.setStatusType(StatusMode.available);
                // For group chatters, the last nine characters of the name serve as the numeric
                // id. A name shorter than nine characters throws, and the method ends without a
                // notification.
                itemID = chatter.substring(chatter.length() - 9, chatter.length());
            } else {
                customerItem.setItem_type("u");
                customerItem.setStatusType(null);
                itemID = chatter;
            }
            int pushNoti = 0;
            try {
                pushNoti = Integer.parseInt(itemID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Intent intent;
            // Zero means the id was not numeric or was 0. In that case the notification opens
            // MainActivity with the raw chatter and flags the chat list for refresh, instead of
            // opening the conversation directly.
            if (pushNoti == 0) {
                Global.isRefreshChat = true;
                intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("CHATTER_FROM_ID", chatter);
            } else {
                intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("CHATTER_INFO", new Gson().toJson(customerItem));
                intent.putExtra("FROM_NTF", !ChatHelper.isRunning());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pushNoti, intent, PendingIntent.FLAG_ONE_SHOT);

            String notiContentTitle = item.subject;
            String notiContentText = ChatHelper.getMsgBody(item.msg_body);
            if (item.isGroupChat()) {
                // Group message bodies are JSON. For sender S and message M the text becomes "S:
                // M", and the title gains a " group chat" suffix.
                GroupChatMsgItem msgItem = new Gson().fromJson(item.msg_body, GroupChatMsgItem.class);
                notiContentTitle += " group chat";
                notiContentText = msgItem.getSenderName() + ": " + ChatHelper.getMsgBody(msgItem.getMessage());
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(mContext, mContext.getString(R.string.channel_id_high))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_chat_white)
                    .setColor(ContextCompat.getColor(mContext, R.color.elify_blue))
                    .setContentTitle(notiContentTitle)
                    .setContentText(notiContentText)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            // The count appears only from the second unread message on. The same pushNoti id is
            // reused for each chatter, so each new message replaces the previous notification and
            // the number shows how many are waiting.
            if (counter > 1) {
                notiBuilder.setNumber(counter);
            }
            NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
            manager.notify(pushNoti, notiBuilder.build());
            ChatHelper.setShortcutBadger(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for each received stanza. Only chat or groupchat messages with a non-null body
     * are handled; everything else is ignored.
     */
    public static void setStanzaListener(Context mContext, Stanza stanza) {
        if (stanza instanceof Message) {
            Message msg = (Message) stanza;
            if (msg.getType() == Message.Type.chat || msg.getType() == Message.Type.groupchat) {
                if (msg.getBody() != null) {
                    String chatter = Jid.getName(msg.getFrom());
                    // Messages from the chatter named 1824 take the broadcast path and are not
                    // stored as chat bodies.
                    if (chatter.equals("1824")) {
                        sendBroadcastNotification(mContext, msg.getBody());
                    } else {
                        ChatMessageItem item = new ChatMessageItem();
                        item.from_jid = msg.getFrom();
                        item.msg_body = msg.getBody();
                        item.subject = msg.getSubject();
                        if (msg.getType() == Message.Type.chat) {
                            // One-to-one messages whose sender name equals the logged-in account
                            // id are dropped here, so messages from the user's own account are
                            // neither stored nor notified.
                            if (chatter.equals(Global.getUserInfo(mContext).account_id)) {
                                return;
                            }
                            item.to_jid = msg.getTo();
                        } else {
                            // For group chat, the conversation address is the bare form of the
                            // sender JID rather than the stanza's to field.
                            item.to_jid = Jid.getBareAddress(msg.getFrom());
                        }
                        item.created_at = Global.getCurrentDateTime();
                        ChatBodyItem bodyItem = new ChatBodyItem(item.msg_body, Global.getCurrentDateTime(), chatter, item.subject, item.isGroupChat());
                        // The body is stored under the chatter before the notification step, so it
                        // is kept even when the notification is later suppressed.
                        ChatHelper.setChatBodies(mContext, chatter, new Gson().toJson(bodyItem));
                        showChatNotification(mContext, chatter, item);
                    }
                }
            }
        }
    }

    public static void showGroupChatInviteNoti(Context mContext, String chatter, String chatterName, String message) {
        try {
            ChatCustomerItem customerItem = new ChatCustomerItem();
            customerItem.setItem_id(chatter);
            customerItem.setItem_type("g");
            customerItem.setDisplay_name(chatterName);
            customerItem.setStatusType(StatusMode.available);
            customerItem.setGroupChat(true);

            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("CHATTER_INFO", new Gson().toJson(customerItem));
            intent.putExtra("FROM_NTF", !ChatHelper.isRunning());
            // A random id below 1000 keeps separate invitations from replacing each other, though
            // two invitations can still draw the same id.
            int pushNoti = (new Random()).nextInt(1000);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, pushNoti, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Invitations post on channel_id_default rather than channel_id_high and show the full
            // message through BigTextStyle. Unlike the other notifications, they set no category
            // or priority and make no badge call.
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(mContext, mContext.getString(R.string.channel_id_default))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_chat_white)
                    .setColor(ContextCompat.getColor(mContext, R.color.elify_blue))
                    .setContentTitle(mContext.getString(R.string.joined_group_chat))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(mContext.getString(R.string.joined_group_chat)).bigText(message))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);
            NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
            manager.notify(pushNoti, notiBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
