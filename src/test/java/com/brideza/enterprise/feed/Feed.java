package com.brideza.enterprise.feed;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.FeedData;
import stub.backend.Store;

/** The feed area's test steps: events in the backend's feed, the Activities tab and its rows. */
final class Feed {

    private Feed() {
    }

    static Store store() {
        return stub.backend.Backend.store();
    }

    static Store.Account account(String subdomain, String email) {
        return store().account(store().company(subdomain), email);
    }

    /** An event the backend recorded for the account, as another area's route records it. */
    static FeedData.Entry event(Store.Account to, String code, String description) {
        return FeedData.add(to, item(code, description));
    }

    /** An event's feed item, for the fields that the test sets before FeedData.add. */
    static ActivityItem item(String code, String description) {
        ActivityItem item = new ActivityItem();
        item.activity_code = code;
        item.description = description;
        return item;
    }

    /** Taps home's Activities tab and waits until its first page is shown. */
    static ActivityFragment activitiesTab(MainActivity home) throws Exception {
        AppDriver.clickTab(home, 1);
        ActivityFragment feed = (ActivityFragment) home.selectedFragment;
        AppDriver.settle();
        AppDriver.await(() -> !feed.swipeRefreshLayout.isRefreshing());
        return feed;
    }

    /** The descriptions of the list's items (month headers left out), top to bottom. */
    static List<String> rows(ActivityFragment feed) {
        List<String> out = new ArrayList<>();
        for (View row : itemRows(feed)) out.add(((TextView) row.findViewById(R.id.txt_desc)).getText().toString());
        return out;
    }

    /** Taps the item showing this description. */
    static void tap(ActivityFragment feed, String description) {
        row(feed, description).findViewById(R.id.linear_main_item).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Swipes the item open and taps its delete button. */
    static void delete(ActivityFragment feed, String description) {
        row(feed, description).findViewById(R.id.image_delete).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(ActivityFragment feed, String description) {
        for (View row : itemRows(feed))
            if (((TextView) row.findViewById(R.id.txt_desc)).getText().toString().equals(description)) return row;
        throw new AssertionError("no item shows \"" + description + "\" in " + rows(feed));
    }

    private static List<View> itemRows(ActivityFragment feed) {
        List<View> out = new ArrayList<>();
        ListAdapter adapter = feed.listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, feed.listView);
            if (row.findViewById(R.id.card_view_activity).getVisibility() == View.VISIBLE) out.add(row);
        }
        return out;
    }
}
