/*
 * Robolectric test of subscribing to and leaving a channel from the channels screen. Ann owns a
 * channel, and Eve signs in, finds it on page index 2 of the channels pager, subscribes and later
 * unsubscribes, each time through a button and then Confirm. The test checks the channel state in
 * the stub store and the item the reloaded list holds.
 */
package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.Store;

/** Find channels, subscribe and unsubscribe, answer channel requests. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribeTest {

    private Store store;
    private Store.Account ann, eve;

    @Before
    public void seed() {
        Backend.reset();
        store = Backend.store();
        ann = store.account(store.company("acme"), "ann@acme.example");
        eve = store.createAccount(store.company("acme"), "Eve", "Marsh", "eve@acme.example", "Password1");
    }

    /** Lists of the Search and Subscribed tabs (pages 3 and 2 of the channels pager). */
    private static ListView list(Activity channels, int page) {
        androidx.fragment.app.Fragment host = ((androidx.fragment.app.FragmentActivity) channels)
                .getSupportFragmentManager().findFragmentById(R.id.container_body);
        return (ListView) Screen.page(host, R.id.channel_pager, page).findViewById(R.id.search_channel_list);
    }

    @Test
    public void findAndSubscribe() throws Exception {
        ChannelRoutes.Channel ch = ChannelRoutes.createChannel(store, ann, "Acme news", "Weekly updates", false);
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        // Page index 2 holds the search list, which should offer this one channel.
        AppDriver.await(() -> AppDriver.rows(list(channels, 2)).size() == 1);
        assertTrue(AppDriver.rows(list(channels, 2)).get(0).contains("Acme news"));

        AppDriver.clickRow(list(channels, 2), "Acme news");
        AppDriver.click(channels, channels.getString(R.string.subscribe));
        AppDriver.click(channels, channels.getString(R.string.confirm));
        // Waits for the store, not the screen, to record the subscription.
        AppDriver.await(() -> ch.state(eve.id()).equals(ChannelRoutes.SUBSCRIBED));
        // the list is reloaded with the channel now subscribed
        AppDriver.await(() -> ((com.brideza.enterprise.model.ChannelListItem) list(channels, 2).getAdapter().getItem(0))
                .getIs_connect().equals(ChannelRoutes.SUBSCRIBED));

        // Clicking the row again opens the options for a channel that is now subscribed.
        AppDriver.clickRow(list(channels, 2), "Acme news");
        // the sheet states the subscription above its buttons
        assertTrue(AppDriver.textsOf(AppDriver.dialog().getWindow().getDecorView()).contains(channels.getString(R.string.subscribed)));
        AppDriver.click(channels, channels.getString(R.string.unsubscribe));
        AppDriver.click(channels, channels.getString(R.string.confirm));
        // Unsubscribing sets the state back to NONE.
        AppDriver.await(() -> ch.state(eve.id()).equals(ChannelRoutes.NONE));
    }
}
