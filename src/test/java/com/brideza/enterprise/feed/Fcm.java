package com.brideza.enterprise.feed;

import android.os.Bundle;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import stub.backend.FeedData;
import stub.backend.Store;

/**
 * The FCM stand-in: hands the data payloads the backend stand-in pushed to an account to the app's
 * messaging service, as FCM delivers a data message: a RemoteMessage made from the intent extras
 * (the data keys, the sender id as "from", google.message_id, google.sent_time).
 */
final class Fcm {

    private Fcm() {
    }

    /** Delivers the account's pending pushes; returns how many. */
    static int deliver(Store.Account account) throws Exception {
        // a push reaches a signed-in app whose home start has stored the account's profile
        AppDriver.await(() -> !Global.getUserInfo(RuntimeEnvironment.getApplication()).account_id.isEmpty());
        List<Map<String, String>> pushes = FeedData.of(Feed.store()).takePushes(account);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        String sender = RuntimeEnvironment.getApplication().getString(R.string.gcm_defaultSenderId);
        for (Map<String, String> data : pushes) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, String> e : data.entrySet()) extras.putString(e.getKey(), e.getValue());
            extras.putString("from", sender);
            extras.putString("google.message_id", "0:" + System.nanoTime());
            extras.putLong("google.sent_time", System.currentTimeMillis());
            service.onMessageReceived(new RemoteMessage(extras));
        }
        ShadowLooper.idleMainLooper();
        return pushes.size();
    }
}
