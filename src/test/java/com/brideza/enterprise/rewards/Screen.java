package com.brideza.enterprise.rewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;

/** What a person does on the rewards and stats screens, and the store set-up the tests share. */
final class Screen {

    private Screen() {
    }

    static Store.Account account(String email) {
        for (Store.Account a : Backend.store().accounts)
            if (a.email().equals(email)) return a;
        throw new AssertionError("no account " + email);
    }

    /** A new acme account that signed up with the referrer's invite code. */
    static Store.Account referral(Store.Account referrer, String first, String last) {
        Store.Account a = Backend.store().createAccount(referrer.company, first, last,
                first.toLowerCase() + "@" + referrer.company.subdomain + ".example", "Password1");
        a.referrer = referrer.id();
        return a;
    }

    /** Taps the More tab's row with this title and returns the screen it opens. */
    static Activity more(Activity home, int title) throws Exception {
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() > 4);
        tabs.setCurrentTabByTag("tab_more");
        ShadowLooper.idleMainLooper();
        AdapterView<?> list = home.findViewById(R.id.listViewMore);
        String text = home.getString(title);
        AppDriver.await(() -> list.getAdapter() != null && rows(list).stream().anyMatch(r -> r.contains(text)));
        clickRow(list, text);
        return AppDriver.next(home, 0);
    }

    /** Taps the first row of a list that shows this text. */
    static void clickRow(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (textsOf(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + rows(list));
    }

    /** The texts of every row of a list, one list per row. */
    static List<List<String>> rows(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(textsOf(adapter.getView(i, null, (ViewGroup) list)));
        return out;
    }

    /** Waits until the activity or a dialog shows this text. */
    static void awaitText(Activity activity, String text) throws Exception {
        try {
            AppDriver.await(() -> find(activity, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" never showed; on screen: " + AppDriver.texts(activity)
                    + " dialogs: " + AppDriver.dialogTexts());
        }
    }

    /** Taps the view showing this text: in the newest dialog that has one, else in the activity. */
    static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        View v = find(activity, text);
        if (v == null)
            throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + AppDriver.texts(activity) + " dialogs: " + AppDriver.dialogTexts());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that this one started (null when none). */
    static Activity started(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        return shadowOf(from).peekNextStartedActivity() == null ? null : AppDriver.next(from, 0);
    }

    static View find(Activity activity, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) return v;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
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

    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
