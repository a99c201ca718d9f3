/*
 * Robolectric tests of a channel owner's subscriber list and of subscribing from a contact's
 * profile. Seed gives Ann the channel Acme news with Eve subscribed. The owner tests open the
 * subscribers screen through the link labelled with a count of one, then block Eve or invite Finn
 * from the invite dialog, and check the state in the stub ChannelRoutes and the rows shown. The
 * last test has Eve open Ann's profile from her contacts tab and subscribe to a second channel of
 * Ann's.
 */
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

/** My channel's subscribers (block one, invite contacts) and a contact's channels. */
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
        Activity channels = AppDriver.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        AppDriver.await(() -> AppDriver.rows(mine).size() == 1);
        // The link text is the subscribers_1 format filled with 1, matching Eve as the one
        // subscriber.
        AppDriver.click(channels, String.format(channels.getString(R.string.subscribers_1), 1));
        // The subscribers screen is the activity started from channels.
        Activity subs = AppDriver.started(channels);
        ListView users = subs.findViewById(R.id.channel_user_list);
        AppDriver.await(() -> AppDriver.rows(users).size() == 1);
        // A row shows both the name and the state label.
        assertTrue(AppDriver.rows(users).get(0).containsAll(java.util.List.of("Eve Marsh", "Subscribed")));
        AppDriver.clickRow(users, "Eve Marsh");
        // Block user is pressed after picking Eve's row.
        AppDriver.click(subs, subs.getString(R.string.block_user));
        // The store must record Eve as blocked.
        AppDriver.await(() -> news.state(eve.id()).equals(ChannelRoutes.BLOCKED));
    }

    @Test
    public void inviteAContact() throws Exception {
        // Finn is a colleague with no state on the channel, so he should be offered.
        Store.Account finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        AppDriver.await(() -> AppDriver.rows(mine).size() == 1);
        AppDriver.click(channels, String.format(channels.getString(R.string.subscribers_1), 1));
        Activity subs = AppDriver.started(channels);
        ListView users = subs.findViewById(R.id.channel_user_list);
        AppDriver.await(() -> AppDriver.rows(users).size() == 1);
        // The first Invite opens the suggestion dialog.
        AppDriver.click(subs, subs.getString(R.string.invite));
        // colleagues to invite, less those in the channel already
        ListView suggestions = AppDriver.dialog().findViewById(R.id.listViewInviteCon);
        // Waits for the suggestions to load: the adapter must be set and not empty.
        AppDriver.await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        List<List<String>> offered = AppDriver.rows(suggestions);
        // The offered rows serve as the failure message, to show what was offered.
        assertTrue(offered.toString(), offered.stream().anyMatch(r -> r.contains("Finn Hale")));
        assertTrue(offered.toString(), offered.stream().noneMatch(r -> r.contains("Eve Marsh")));
        AppDriver.clickRow(suggestions, "Finn Hale");
        // The second Invite sends the invitation for the picked row.
        AppDriver.click(subs, subs.getString(R.string.invite));
        // Finn's state becomes INVITED, and the list then reloads with two rows.
        AppDriver.await(() -> news.state(finn.id()).equals(ChannelRoutes.INVITED));
        AppDriver.await(() -> AppDriver.rows(users).size() == 2);
        assertTrue(AppDriver.rows(users).toString(), AppDriver.rows(users).stream().anyMatch(r -> r.containsAll(List.of("Finn Hale", "Invited"))));
    }

    @Test
    public void subscribeToAContactsChannel() throws Exception {
        // A second channel of Ann's, so her profile lists two channels, news and deals.
        ChannelRoutes.Channel deals = ChannelRoutes.createChannel(store, ann, "Acme deals", "Offers of the week", false);
        // Eve and Ann are made contacts so that Ann shows on Eve's contacts tab.
        ContactData.of(store).request(eve, ann).accepted = true;
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        AppDriver.tab(home, "tab_contacts");
        // The contacts tab swaps child fragments, so the test waits until the current one is the
        // ContactsFragment before reading its list.
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ContactsTabFragment.TAG);
        AppDriver.await(() -> ((ContactsTabFragment) tab).currentFragment instanceof ContactsFragment);
        ListView contacts = ((ContactsFragment) ((ContactsTabFragment) tab).currentFragment).contactsListView;
        AppDriver.await(() -> contacts.getAdapter() != null && AppDriver.rows(contacts).stream().anyMatch(r -> r.contains("Ann Lee")));
        AppDriver.clickRow(contacts, "Ann Lee");
        // Clicking a contact starts the profile activity, and the test waits for that start before
        // taking it.
        AppDriver.await(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Activity profile = AppDriver.next(home, 0);
        // Waits until the profile shows a Channels label before pressing it.
        AppDriver.await(() -> AppDriver.find(profile.getWindow().getDecorView(), profile.getString(R.string.channels)) != null);
        AppDriver.click(profile, profile.getString(R.string.channels));
        AppDriver.await(() -> profile.findViewById(R.id.channel_list_view) != null);
        ListView list = profile.findViewById(R.id.channel_list_view);
        AppDriver.await(() -> AppDriver.rows(list).size() == 2);
        AppDriver.clickRow(list, "Acme deals");
        AppDriver.click(profile, profile.getString(R.string.subscribe));
        AppDriver.click(profile, profile.getString(R.string.confirm));
        // Subscribing from the profile changes Eve's state on deals.
        AppDriver.await(() -> deals.state(eve.id()).equals(ChannelRoutes.SUBSCRIBED));
    }
}
