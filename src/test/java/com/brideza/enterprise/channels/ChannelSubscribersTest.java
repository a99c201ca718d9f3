package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.ContactData;
import stub.backend.Store;

/** CH3: my channel's subscribers (block one, invite contacts) and a contact's channels. */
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

    @Test
    public void inviteAContact() throws Exception {
        Store.Account finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = Screen.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        AppDriver.await(() -> Screen.rows(mine).size() == 1);
        Screen.click(channels, String.format(channels.getString(R.string.subscribers_1), 1));
        Activity subs = Screen.started(channels);
        ListView users = subs.findViewById(R.id.channel_user_list);
        AppDriver.await(() -> Screen.rows(users).size() == 1);
        Screen.click(subs, subs.getString(R.string.invite));
        // colleagues to invite, less those in the channel already
        ListView suggestions = Screen.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        List<List<String>> offered = Screen.rows(suggestions);
        assertTrue(offered.toString(), offered.stream().anyMatch(r -> r.contains("Finn Hale")));
        assertTrue(offered.toString(), offered.stream().noneMatch(r -> r.contains("Eve Marsh")));
        Screen.clickRow(suggestions, "Finn Hale");
        Screen.click(subs, subs.getString(R.string.invite));
        AppDriver.await(() -> news.state(finn.id()).equals(ChannelRoutes.INVITED));
        AppDriver.await(() -> Screen.rows(users).size() == 2);
        assertTrue(Screen.rows(users).toString(), Screen.rows(users).stream().anyMatch(r -> r.containsAll(List.of("Finn Hale", "Invited"))));
    }

    @Test
    public void subscribeToAContactsChannel() throws Exception {
        ChannelRoutes.Channel deals = ChannelRoutes.createChannel(store, ann, "Acme deals", "Offers of the week", false);
        ContactData.of(store).request(eve, ann).accepted = true;
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Screen.tab(home, "tab_contacts");
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ContactsTabFragment.TAG);
        AppDriver.await(() -> ((ContactsTabFragment) tab).currentFragment instanceof ContactsFragment);
        ListView contacts = ((ContactsFragment) ((ContactsTabFragment) tab).currentFragment).contactsListView;
        AppDriver.await(() -> contacts.getAdapter() != null && Screen.rows(contacts).stream().anyMatch(r -> r.contains("Ann Lee")));
        Screen.clickRow(contacts, "Ann Lee");
        AppDriver.await(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Activity profile = AppDriver.next(home, 0);
        AppDriver.await(() -> Screen.find(profile.getWindow().getDecorView(), profile.getString(R.string.channels)) != null);
        Screen.click(profile, profile.getString(R.string.channels));
        AppDriver.await(() -> profile.findViewById(R.id.channel_list_view) != null);
        ListView list = profile.findViewById(R.id.channel_list_view);
        AppDriver.await(() -> Screen.rows(list).size() == 2);
        Screen.clickRow(list, "Acme deals");
        Screen.click(profile, profile.getString(R.string.subscribe));
        Screen.click(profile, profile.getString(R.string.confirm));
        AppDriver.await(() -> deals.state(eve.id()).equals(ChannelRoutes.SUBSCRIBED));
    }
}
