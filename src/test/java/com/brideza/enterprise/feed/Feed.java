package com.brideza.enterprise.feed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;

import org.robolectric.shadows.ShadowDialog;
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
        settle();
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

    /** A loading dialog is on screen. */
    static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof com.brideza.enterprise.dialogs.DialogLoading) return true;
        return false;
    }

    /** Runs the looper until no request is in flight (no loading dialog). */
    static void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        AppDriver.await(() -> !loading());
    }

    /** Taps the visible view showing this text: in the newest dialog that has one, else in the activity. */
    static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) {
                    perform(v);
                    return;
                }
            }
        }
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\": " + AppDriver.texts(activity) + " " + AppDriver.dialogTexts());
        perform(v);
    }

    private static void perform(View v) {
        View target = v;
        while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View)
            target = (View) target.getParent();
        (target != null && target.hasOnClickListeners() ? target : v).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks this option from the popup menu on screen. */
    @SuppressWarnings("unchecked")
    static void popupItem(String text) throws Exception {
        ShadowLooper.idleMainLooper();
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(global));
        for (int i = views.size() - 1; i >= 0; i--) {
            AdapterView<?> list = adapterView(views.get(i));
            if (list == null) continue;
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int j = 0; j < adapter.getCount(); j++) {
                View row = adapter.getView(j, null, (ViewGroup) list);
                if (find(row, text) != null) {
                    list.performItemClick(row, j, adapter.getItemId(j));
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no popup shows \"" + text + "\"");
    }

    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) return (AdapterView<?>) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
