package com.brideza.enterprise.contacts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.ContactData;
import stub.backend.Store;

/** What a person does on the contacts screens, and the seed data the tests start from. */
final class Ui {

    private Ui() {
    }

    static Store store() {
        return stub.backend.Backend.store();
    }

    static Store.Account account(String email) {
        Store s = store();
        return s.account(s.company("acme"), email);
    }

    /** An own contact of the account, as if added earlier. */
    static ContactData.Contact contact(String owner, String first, String last, String company, String email) {
        ContactData.Contact c = ContactData.of(store()).newContact(account(owner), store().nextId());
        c.first_name = first;
        c.last_name = last;
        c.display_name = (first + " " + last).trim();
        c.company_name = company;
        if (email != null) c.emails.add(new com.brideza.enterprise.model.UserEmail(email));
        return c;
    }

    /** Signs in and opens the Contacts tab; answers its first page once loaded. */
    static ContactsFragment contactsTab(Activity home) throws Exception {
        AppDriver.await(() -> ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount() == 5);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_contacts");
        ShadowLooper.idleMainLooper();
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ContactsTabFragment.TAG);
        ContactsFragment list = (ContactsFragment) ((ContactsTabFragment) tab).currentFragment;
        try {
            AppDriver.await(() -> list.contactsListView.getAdapter() != null && !list.swipeRefreshLayout.isRefreshing()
                    && !loading());
        } catch (AssertionError e) {
            throw new AssertionError("contacts tab not loaded: adapter=" + list.contactsListView.getAdapter() + " refreshing="
                    + list.swipeRefreshLayout.isRefreshing() + " loading=" + loading() + " dialogs=" + AppDriver.dialogTexts(), e);
        }
        return list;
    }

    /** Taps the sort button above the list and picks this option from its menu. */
    static void sortMenu(Activity home, String option) throws Exception {
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ContactsTabFragment.TAG);
        ((ContactsTabFragment) tab).sortButton.performClick();
        popupItem(option);
        settle();
    }

    /** A loading dialog is on screen. */
    static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof com.brideza.enterprise.dialogs.DialogLoading) return true;
        return false;
    }

    /** Waits until no loading dialog is on screen. */
    static void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        AppDriver.await(() -> !loading());
    }

    /** The names shown by the list's rows. */
    static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            out.add(((TextView) row.findViewById(com.brideza.enterprise.R.id.txtName)).getText().toString());
        }
        return out;
    }

    /** Taps the row showing this name. */
    static void tapRow(AdapterView<?> list, String name) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (((TextView) row.findViewById(com.brideza.enterprise.R.id.txtName)).getText().toString().equals(name)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + name + " in " + names(list));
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
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row showing this text in the newest popup list on screen (a popup menu). */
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
                AdapterView<?> a = adapterView(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        return null;
    }
}
