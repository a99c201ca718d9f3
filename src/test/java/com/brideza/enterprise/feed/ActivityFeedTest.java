/*
 * Browses, searches, sorts and opens items in Ann's activity feed. Seeding creates Ann and Dave in
 * the same company and adds three feed items for Ann of different kinds; only the card request is
 * tied to Dave. Each test signs in and opens the Activities tab. It then either searches and taps
 * the request, expecting the contact profile opened in card-request mode, or filters by kind
 * through the sort menu and returns to all items.
 */
package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.FeedData;
import stub.backend.Store;

/** Browse, search and sort the activity feed and open an item. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    private Store.Account ann, dave;

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        ann = Feed.account("acme", "ann@acme.example");
        dave = Feed.account("acme", "dave@partners.example");
        Feed.event(ann, "contact_add", "You added Zed Young to your contacts.");
        // The item is built before it is added, so friend_id can point at Dave; that link is what
        // the opened profile describes.
        ActivityItem request = Feed.item("card_request_user", "Dave Park asked for your card.");
        request.friend_id = dave.id();
        FeedData.add(ann, request);
        Feed.event(ann, "contact_card_opens", "Carol Diaz viewed your card.");
    }

    @Test
    public void browseSearchAndOpenAnItem() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        ActivityFragment feed = Feed.activitiesTab(home);
        // The rows appear in the reverse of the order they were seeded.
        assertEquals(List.of("Carol Diaz viewed your card.", "Dave Park asked for your card.",
                "You added Zed Young to your contacts."), Feed.rows(feed));

        // Passing true submits the query as well as setting it.
        feed.searchView.setQuery("dave", true);
        AppDriver.settle();
        // The filtered list arrives later, so the test waits for a single row.
        AppDriver.await(() -> Feed.rows(feed).size() == 1);
        assertEquals(List.of("Dave Park asked for your card."), Feed.rows(feed));

        Feed.tap(feed, "Dave Park asked for your card.");
        AppDriver.settle();
        // Taking the intent here also removes it; a null result fails with the texts of any open
        // dialogs as the message.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertTrue(AppDriver.dialogTexts().toString(), opened != null);
        assertEquals(ContactsMore.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("CARD_REQUEST", false));
        assertTrue(opened.getStringExtra("CON_RESPONSE"), opened.getStringExtra("CON_RESPONSE").contains("Dave"));
    }

    /** The sort button's menu lists one kind of event; "All" brings the rest back. */
    @Test
    public void sortShowsOneKindOfEvent() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        ActivityFragment feed = Feed.activitiesTab(home);
        AppDriver.click(home, home.getString(R.string.sort_by));
        // This option keeps only the card_request_user item.
        AppDriver.popupItem("Card Requests");
        AppDriver.settle();
        AppDriver.await(() -> Feed.rows(feed).size() == 1);
        assertEquals(List.of("Dave Park asked for your card."), Feed.rows(feed));

        AppDriver.click(home, home.getString(R.string.sort_by));
        AppDriver.popupItem("All");
        AppDriver.settle();
        // "All" brings the list back to all three seeded items.
        AppDriver.await(() -> Feed.rows(feed).size() == 3);
    }
}
