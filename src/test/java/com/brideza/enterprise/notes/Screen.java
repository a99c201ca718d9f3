package com.brideza.enterprise.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;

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

/** What a person does on this area's screens: a contact's profile, buttons by id, menus, fragments. */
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

    /** Contacts tab, the contact's row, its profile (ContactsMore). */
    static Activity openContact(MainActivity home, String name) throws Exception {
        AppDriver.tab(home, "tab_contacts");
        AdapterView<?> list = home.findViewById(R.id.contactsAllList);
        AppDriver.await(() -> AppDriver.rows(list).stream().anyMatch(r -> r.contains(name)));
        AppDriver.clickRow(list, name);
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return AppDriver.next(home, 0);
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
}
