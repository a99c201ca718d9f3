/*
 * Robolectric tests of the Discover screen, whose pager holds the suggestions, requests, outgoing
 * and blocked lists. Seed puts Ann, Eve and Finn in one company with no links between them. Each
 * test adds a request or a block in the stub store, signs Ann in and opens Discover. It then
 * checks a list by page index, or acts on a row and checks ContactData and the blocked set.
 */
package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.ContactData;
import stub.backend.Store;

/** D1 (discover people, review requests) and D2 (the blocked list, unblock). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private Store store;
    private Store.Account ann, eve, finn;

    @Before
    public void seed() {
        Backend.reset();
        store = Backend.store();
        ann = store.account(store.company("acme"), "ann@acme.example");
        eve = store.createAccount(store.company("acme"), "Eve", "Marsh", "eve@acme.example", "Password1");
        finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
    }

    /** The list of the Discover tab at this position (suggestions, requests, outgoing, blocked). */
    private static ListView list(Activity discover, int page) {
        // The pager is inside the fragment in container_body, and every page uses the same list
        // id.
        Fragment host = ((FragmentActivity) discover).getSupportFragmentManager().findFragmentById(R.id.container_body);
        return (ListView) Screen.page(host, R.id.discover_pager, page).findViewById(R.id.contactsAllList);
    }

    @Test
    public void suggestionsAndRequests() throws Exception {
        // Eve's request to Ann stays pending, since it is not marked accepted.
        ContactData.of(store).request(eve, ann);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity discover = AppDriver.more(home, R.string.discover);
        // Waits for at least three suggestion rows, though only rows 1 and 2, Eve then Finn, are
        // checked.
        AppDriver.await(() -> AppDriver.rows(list(discover, 0)).size() >= 3);
        List<List<String>> people = AppDriver.rows(list(discover, 0));
        assertTrue(people.toString(), people.get(1).contains("Eve Marsh") && people.get(2).contains("Finn Hale"));
        // The pending request from Eve shows on the requests page.
        AppDriver.await(() -> AppDriver.rows(list(discover, 1)).size() == 1);
        assertTrue(AppDriver.rows(list(discover, 1)).get(0).contains("Eve Marsh"));
    }

    @Test
    public void unblockFromTheBlockedList() throws Exception {
        // Finn is put straight into Ann's blocked set in the store.
        ChannelRoutes.data(store).blockedBy(ann.id()).add(finn.id());
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity discover = AppDriver.more(home, R.string.discover);
        AppDriver.await(() -> AppDriver.rows(list(discover, 3)).size() == 1);
        assertTrue(AppDriver.rows(list(discover, 3)).get(0).contains("Finn Hale"));
        AppDriver.clickRow(list(discover, 3), "Finn Hale");
        // Remove block is pressed after picking Finn's row.
        AppDriver.click(discover, discover.getString(R.string.remove_block));
        // Both the store and the list must drop Finn.
        AppDriver.await(() -> !ChannelRoutes.data(store).blockedBy(ann.id()).contains(finn.id()));
        AppDriver.await(() -> AppDriver.rows(list(discover, 3)).isEmpty());
    }

    @Test
    public void declineARequestAndBlockFromTheProfile() throws Exception {
        ContactData.of(store).request(eve, ann);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity discover = AppDriver.more(home, R.string.discover);
        AppDriver.await(() -> AppDriver.rows(list(discover, 1)).size() == 1);
        AppDriver.clickRow(list(discover, 1), "Eve Marsh");
        AppDriver.await(() -> org.robolectric.Shadows.shadowOf(discover).peekNextStartedActivity() != null);
        // The profile is the activity started from Discover.
        Activity profile = AppDriver.next(discover, 0);
        // the profile of someone asking me opens on their request
        AppDriver.await(() -> AppDriver.dialogTexts().contains(profile.getString(R.string.decline)));
        AppDriver.click(profile, profile.getString(R.string.decline));
        // Declining removes the link, and then the screen asks whether to block.
        AppDriver.await(() -> ContactData.of(store).link(eve, ann) == null
                && AppDriver.dialogTexts().contains(profile.getString(R.string.ask_block_connection)));
        AppDriver.click(profile, profile.getString(R.string.yes));
        // Answering Yes adds Eve to Ann's blocked set.
        AppDriver.await(() -> ChannelRoutes.data(store).blockedBy(ann.id()).contains(eve.id()));
    }
}
