package com.brideza.enterprise.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.model.UserSubscription;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.ContactData;
import stub.backend.Store;

/** What a person does on this area's screens: tabs, list rows, rows and buttons by their text, menus, results. */
final class Screen {

    private Screen() {
    }

    static Store.Account ann() {
        Store st = Backend.store();
        return st.account(st.company("acme"), "ann@acme.example");
    }

    /** Gives Ann the Pro plan (what a paid account has). */
    static void pro() {
        UserSubscription pro = Store.freePlan();
        pro.user_role = "pro";
        pro.is_free_account = "0";
        Backend.store().setSubscription(ann(), pro);
    }

    /** One of Ann's own contacts, made on the backend as the contacts area keeps them. */
    static ContactData.Contact contact(String first, String last) {
        Store st = Backend.store();
        synchronized (st) {
            ContactData.Contact c = ContactData.of(st).newContact(ann(), st.nextId());
            c.first_name = first;
            c.last_name = last;
            c.display_name = first + " " + last;
            return c;
        }
    }

    /** Signs Ann in and waits for home's tabs. */
    static MainActivity home() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        AppDriver.await(() -> tabs.getTabWidget().getTabCount() == 5);
        return home;
    }

    /** Home's bottom tab with this tag (tab_contacts ...). */
    static void tab(Activity home, String tag) {
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        ShadowLooper.idleMainLooper();
    }

    /** Contacts tab, the contact's row, its profile (ContactsMore). */
    static Activity openContact(MainActivity home, String name) throws Exception {
        tab(home, "tab_contacts");
        AdapterView<?> list = home.findViewById(R.id.contactsAllList);
        AppDriver.await(() -> rows(list).stream().anyMatch(r -> r.contains(name)));
        clickRow(list, name);
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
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
        ListAdapter adapter = list == null ? null : (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(textsOf(adapter.getView(i, null, (ViewGroup) list)));
        return out;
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
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"; on screen: " + AppDriver.texts(activity) + " " + AppDriver.dialogTexts());
        perform(v);
    }

    /** Taps a view by id (in the newest dialog that has it, else in the activity). */
    static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a toolbar menu item. */
    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        ShadowLooper.idleMainLooper();
    }

    /** The newest dialog on screen. */
    static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        throw new AssertionError("no dialog on screen");
    }

    private static final java.util.Map<Activity, Intent> STARTED_BY = new java.util.WeakHashMap<>();

    /** The activity a fragment or activity started, opened as Android opens it. */
    static Activity started(Activity from) throws Exception {
        AppDriver.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Activity child = AppDriver.next(from, 0);
        STARTED_BY.put(child, intent);
        return child;
    }

    /** Once the child has finished, hands its result back to whoever started it, as Android does. */
    static void deliverResult(Activity parent, Activity child) throws Exception {
        AppDriver.await(child::isFinishing);
        shadowOf(parent).receiveResult(STARTED_BY.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The visible fragment of a type in the activity (children of visible fragments included). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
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

    private static void perform(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        ShadowLooper.idleMainLooper();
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
