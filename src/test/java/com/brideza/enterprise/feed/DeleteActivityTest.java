/*
 * Drives the Activities tab of a signed-in app against the backend store. seed() records two feed
 * events for one account, and each test signs in, opens the tab and deletes a row through its
 * delete button and the Delete choice. The first test checks the rows, the toast and the store.
 * The second test removes an entry from the store only after the tab has loaded, so the row is
 * still on screen while the server no longer holds its item.
 */
package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ActivityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.FeedData;
import stub.backend.Store;

/** Delete an activity item. */
@RunWith(RobolectricTestRunner.class)
public class DeleteActivityTest {

    private Store.Account ann;
    /**
     * Set in seed(); viewed's activity_id is used afterwards to look the entry up in the store.
     */
    private FeedData.Entry added, viewed;

    @Before
    public void seed() {
        // Runs before anything is seeded, so the account and the two events below go into a
        // freshly reset backend.
        stub.backend.Backend.reset();
        ann = Feed.account("acme", "ann@acme.example");
        added = Feed.event(ann, "contact_add", "You added Zed Young to your contacts.");
        viewed = Feed.event(ann, "contact_card_opens", "Carol Diaz viewed your card.");
    }

    @Test
    public void deleteAnItem() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        ActivityFragment feed = Feed.activitiesTab(home);
        Feed.delete(feed, "Carol Diaz viewed your card.");
        AppDriver.clickHandler(home, "Delete");
        AppDriver.settle();
        // Only the remaining description is left; month header rows are not part of rows().
        assertEquals(List.of("You added Zed Young to your contacts."), Feed.rows(feed));
        assertEquals("The activity item was deleted.", ShadowToast.getTextOfLatestToast());
        // Looking the deleted entry up by its activity_id returns null, which shows the server
        // removed it as well.
        assertNull(FeedData.of(Feed.store()).entry(ann, viewed.item.activity_id));
    }

    /** An item deleted on another device meanwhile: the server refuses, the app says so and keeps the row. */
    @Test
    public void deletingAGoneItemShowsTheError() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        ActivityFragment feed = Feed.activitiesTab(home);
        // Removed after activitiesTab() has shown the first page, so the list still holds this row
        // when the delete is sent.
        FeedData.of(Feed.store()).entries.remove(added);
        Feed.delete(feed, "You added Zed Young to your contacts.");
        AppDriver.clickHandler(home, "Delete");
        AppDriver.settle();
        // Waited for, because the error dialog only appears once the refused request has come
        // back.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("This activity item no longer exists."));
        assertTrue(Feed.rows(feed).contains("You added Zed Young to your contacts."));
    }
}
