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

/** CH3: open my channel's subscribers and block one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribersTest {

    private Store store;
    private Store.Account ann, eve;
    private ChannelRoutes.Channel news;

    @Before
    public void seed() {
        Backend.reset();
        store = Backend.store();
        ann = store.account(store.company("acme"), "ann@acme.example");
        eve = store.createAccount(store.company("acme"), "Eve", "Marsh", "eve@acme.example", "Password1");
        news = ChannelRoutes.createChannel(store, ann, "Acme news", "Weekly updates", false);
        news.setState(eve.id(), ChannelRoutes.SUBSCRIBED);
    }

    @Test
    public void blockASubscriber() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = Screen.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        AppDriver.await(() -> Screen.rows(mine).size() == 1);
        Screen.click(channels, String.format(channels.getString(R.string.subscribers_1), 1));
        Activity subs = Screen.started(channels);
        ListView users = subs.findViewById(R.id.channel_user_list);
        AppDriver.await(() -> Screen.rows(users).size() == 1);
        assertTrue(Screen.rows(users).get(0).containsAll(java.util.List.of("Eve Marsh", "Subscribed")));
        Screen.clickRow(users, "Eve Marsh");
        Screen.click(subs, subs.getString(R.string.block_user));
        AppDriver.await(() -> news.state(eve.id()).equals(ChannelRoutes.BLOCKED));
    }
}
