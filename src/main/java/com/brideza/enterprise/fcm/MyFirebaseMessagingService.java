/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into a system notification
 * for the signed-in user. onMessageReceived logs the message and passes the data map to
 * showNotification only while Global.isLoggedIn reports a session; onNewToken stores each
 * refreshed token through Global.setGcmToken. showNotification reads title, description,
 * activity_code, activity_id and user_id from the payload and drops pushes meant for another
 * account. It bumps the request counters held in Global and hands offline chat stanzas to
 * NotificationManagerChat. Otherwise it builds a notification whose tap opens an activity carrying
 * the whole payload as extras.
 */
package com.brideza.enterprise.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.CardPreviewActivity;
import com.brideza.enterprise.activity.DialogActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.NotificationManagerChat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.jivesoftware.smack.util.PacketParserUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    // message data ( custom payload )
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData() != null)
        {
            Log.e("MyFirebaseMsgService", "Message Data: " + remoteMessage.getData());
            // Data pushes are dropped while no user is logged in, so a payload that arrives after
            // logout never raises a notification.
            if (Global.isLoggedIn(this))
                showNotification(remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null)
        {
            // A notification payload is only logged; nothing here displays it.
            Log.e("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    // firebase token
    @Override
    public void onNewToken(String token)
    {
        Log.d("MyFirebaseMsgService", "Refreshed token received");
        Global.setGcmToken(this, token);
    }

    public final void showNotification(Map<String, String> data)
    {
        try {
            GetURL.setContext(this);
            // The title falls back to the app name when the payload title fails the
            // Global.isDataExist check.
            String lsTitle = getString(R.string.app_name);
            if (Global.isDataExist(data.get("title")))
                lsTitle = data.get("title");
            String lsBody = data.get("description");
            String lsCode = "";
            String lsUserId = "";
            if (data.containsKey("activity_code"))
                lsCode = data.get("activity_code");
            // activity_id must parse as an int: a missing or non-numeric value throws, the catch
            // at the end swallows it, and no notification appears. The same number is later both
            // the PendingIntent request code and the notification id, so two pushes with
            // activity_id 7 leave a single notification on screen.
            int liID = Integer.parseInt(data.get("activity_id"));
            UserInfo userInfo = Global.getUserInfo(this);
            if (data.containsKey("user_id"))
                lsUserId = data.get("user_id");


            Intent intent;
            // Only "global_push" skips the account check; it opens DialogActivity, which shows the
            // announcement from the payload.
            if(!lsCode.equals("global_push"))
            {
                // A push whose user_id differs from the stored account_id returns here, before any
                // counter changes.
                if (!lsUserId.equals(userInfo.account_id))
                    return;
                if(lsCode.equals("contact_request_user"))
                {
                    // Each request type increments its own counter in Global, then calls
                    // ChatHelper.setShortcutBadger.
                    Global.FriendReqCount++;
                    ChatHelper.setShortcutBadger(this);
                }
                if(lsCode.equals("channel_o_user"))
                {
                    Global.ChannelRequest++;
                    ChatHelper.setShortcutBadger(this);
                }
                if(lsCode.equals("channel_i_user"))
                {
                    Global.ChannelInviteRequest++;
                    ChatHelper.setShortcutBadger(this);
                }
                // MainActivity is the default target; the card checks below may replace it.
                intent = new Intent(this, MainActivity.class);
                // The card preview opens only for card_shuffle_user with a non-zero
                // shared_link_id, but always for card_notification_user.
                if(data.containsKey("shared_link_id")) {
                    if (Global.isDataNotZero(data.get("shared_link_id"))) {
                        if (lsCode.equals("card_shuffle_user"))
                            intent = new Intent(this, CardPreviewActivity.class);
                    }
                }
                if(lsCode.equals("card_notification_user"))
                    intent = new Intent(this, CardPreviewActivity.class);

                if(lsCode.equals("chat_u_offline") || lsCode.equals("chat_g_offline") || lsCode.equals("chat_a_offline")){
                    // Offline chat pushes carry raw XML in msg_xml, which is parsed into a Smack
                    // stanza for NotificationManagerChat. The method then returns, so this service
                    // builds no notification for them.
                    NotificationManagerChat.setStanzaListener(this, PacketParserUtils.parseStanza(data.get("msg_xml")));
                    return;
                }
            }
            else
            {
                intent = new Intent(this, DialogActivity.class);
            }
            Bundle bundle = new Bundle();
            // Every payload entry is copied as a string extra, so the target activity reads the
            // same keys the push carried.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, liID, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            @SuppressWarnings("deprecation")
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this,
                            getString(R.string.channel_id_default))
                            .setSmallIcon(R.drawable.ic_elify_s_white)
                            .setContentTitle(lsTitle)
                            .setContentText(Html.fromHtml(lsBody))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .setBigContentTitle(lsTitle)
                                    .bigText(Html.fromHtml(lsBody)))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManagerCompat mNotifyMgr = NotificationManagerCompat.from(this);
            // Posting under liID replaces any shown notification with the same activity_id instead
            // of adding another.
            mNotifyMgr.notify(liID, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
