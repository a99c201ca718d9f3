/*
 * Robolectric tests of channel posts against the stub ChannelRoutes. Each test starts with Ann
 * owning the channel Acme news and Eve subscribed. The owner test writes a post through the
 * channel row's new-post dialog and then opens the posts screen, while the subscriber tests reach
 * the channel from page index 1 of the channels pager. The blocked test changes Eve's state in the
 * store after her list has loaded, so the refusal must come from the posts screen itself.
 * closeChat runs after every test.
 */
package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Set;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.Store;

/** CH4 (post to my channel) and CH3 (a subscriber reads the channel's posts; refused once blocked). */
@RunWith(RobolectricTestRunner.class)
public class ChannelPostsTest {

    private Store store;
    private Store.Account ann, eve;
    /**
     * Ann's channel, made in seed, with Eve already marked subscribed.
     */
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

    @After
    public void close() {
        AppDriver.closeChat();
    }

    @Test
    public void postToMyChannel() throws Exception {
        Activity home = AppDriver.chatHome("ann@acme.example");
        Activity channels = AppDriver.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        AppDriver.await(() -> AppDriver.rows(mine).size() == 1);
        // A row view is built from the adapter at position 0 to reach its new-post button.
        View row = mine.getAdapter().getView(0, null, mine);
        AppDriver.find(row, channels.getString(R.string.channel_new_post)).performClick();
        Dialog d = AppDriver.dialog();
        ((EditText) d.findViewById(R.id.edit_broad_msg)).setText("Launch on Monday");
        // Continue then Yes confirm the post.
        AppDriver.click(channels, channels.getString(R.string.continue_));
        AppDriver.click(channels, channels.getString(R.string.yes));
        // Waits until the channel object itself holds the post.
        AppDriver.await(() -> news.posts.size() == 1);
        assertEquals("Launch on Monday", news.posts.get(0).description);
        // the subscriber gets it among their announcements
        assertTrue(ChannelRoutes.data(store).broadcasts.get(0).receivers.contains(eve.id()));

        // The row is built again from the adapter to reach its view-posts button.
        row = mine.getAdapter().getView(0, null, mine);
        AppDriver.find(row, channels.getString(R.string.view_posts)).performClick();
        // The posts screen is the next activity started from channels.
        Activity posts = AppDriver.next(channels, 0);
        ListView list = posts.findViewById(R.id.channel_posts_list);
        AppDriver.await(() -> AppDriver.rows(list).size() == 1);
        assertTrue(AppDriver.rows(list).get(0).contains("Launch on Monday"));
    }

    @Test
    public void subscriberReadsThePosts() throws Exception {
        // Seeds a post as a delivery tied to the channel: its type is "<ann id>_channel_<channel
        // id>" and the channel is the last argument.
        ChannelRoutes.deliver(store, ann, ann.id() + "_channel_" + news.id, "Acme news", "Office closed on Friday",
                new LinkedHashSet<>(Set.of(eve.id())), news);
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        // The pager sits in the fragment held in container_body, and its page at index 1 holds the
        // subscribed list.
        Fragment host = ((FragmentActivity) channels).getSupportFragmentManager().findFragmentById(R.id.container_body);
        ListView subscribed = (ListView) Screen.page(host, R.id.channel_pager, 1).findViewById(R.id.search_channel_list);
        AppDriver.await(() -> AppDriver.rows(subscribed).size() == 1);
        AppDriver.clickRow(subscribed, "Acme news");
        // View posts is pressed after the row click opens the channel's options.
        AppDriver.click(channels, channels.getString(R.string.view_posts));
        Activity posts = AppDriver.next(channels, 0);
        ListView list = posts.findViewById(R.id.channel_posts_list);
        AppDriver.await(() -> AppDriver.rows(list).size() == 1);
        // The posts screen shows the channel's name and description above the list.
        assertTrue(AppDriver.texts(posts).containsAll(java.util.List.of("Acme news", "Weekly updates")));
        assertTrue(AppDriver.rows(list).get(0).contains("Office closed on Friday"));
    }

    @Test
    public void aBlockedSubscriberIsRefusedThePosts() throws Exception {
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        Fragment host = ((FragmentActivity) channels).getSupportFragmentManager().findFragmentById(R.id.container_body);
        ListView subscribed = (ListView) Screen.page(host, R.id.channel_pager, 1).findViewById(R.id.search_channel_list);
        AppDriver.await(() -> AppDriver.rows(subscribed).size() == 1);
        // the owner blocks her while her list still shows the channel
        news.setState(eve.id(), ChannelRoutes.BLOCKED);
        AppDriver.clickRow(subscribed, "Acme news");
        AppDriver.click(channels, channels.getString(R.string.view_posts));
        Activity posts = AppDriver.next(channels, 0);
        // The refusal text names the channel, and the posts list stays empty.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Subscribe to Acme news to read its posts."));
        assertEquals(0, AppDriver.rows((ListView) posts.findViewById(R.id.channel_posts_list)).size());
    }
}
