/*
 * Robolectric tests of two actions on a contact's profile menu: merging another contact into it,
 * and sharing it with a connection. Before each test, seed resets the stub backend and creates
 * Ann, her colleague Cleo and Ann's own contact Zed Young. Each test signs in as Ann, opens Zed
 * Young's profile from the Contacts tab, picks a menu item and waits in picker for the offered
 * list to fill. It then taps one row and confirms the dialog. Finally it reads the stub store to
 * check that the merge or the share took effect.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.ContactData;
import stub.backend.Store;

/** K8 (merge a contact into another) and K9 (share a contact with a connection), from the profile's menu. */
@RunWith(RobolectricTestRunner.class)
public class MergeShareTest {

    private Store.Account ann, cleo;
    private ContactData.Contact zed;

    @Before
    public void seed() {
        // The reset comes before any seeding, so ids and accounts do not carry over from an
        // earlier test.
        stub.backend.Backend.reset();
        ann = Ui.account("ann@acme.example");
        cleo = Ui.colleague("Cleo", "Lane", "cleo@acme.example");
        // Zed starts with exactly one email, so the merge test can check the full list that
        // results.
        zed = Ui.contact("ann@acme.example", "Zed", "Young", "Initech", "zed@initech.example");
    }

    /** The contact list that the profile's menu item opens to pick from, once it shows rows. */
    private static ContactsFragment picker(Activity screen) throws Exception {
        // The cast assumes the picker screen is a FragmentActivity that hosts the list under
        // ContactsFragment.TAG.
        ContactsFragment list = (ContactsFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(ContactsFragment.TAG);
        // Rows load after the screen opens, so the check needs both a non-null adapter and at
        // least one row.
        AppDriver.await(() -> list.contactsListView.getAdapter() != null && list.contactsListView.getAdapter().getCount() > 0);
        AppDriver.settle();
        return list;
    }

    @Test
    public void mergeADuplicateIntoTheContact() throws Exception {
        // Ui.contact trims the joined names, so this contact shows as "Zed Y.", the row the picker
        // must offer.
        ContactData.Contact twin = Ui.contact("ann@acme.example", "Zed", "Y.", "", "zed@home.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsMore profile = Ui.openProfile(home, Ui.contactsTab(home), "Zed Young");
        shadowOf(profile).clickMenuItem(R.id.action_merge);
        // Peeking leaves the request in place; its intent is kept so returnResult can answer the
        // profile's own request later.
        Intent merge = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity screen = AppDriver.next(profile, 0);
        ContactsFragment list = picker(screen);
        // The contact itself is not offered.
        assertEquals(List.of("Zed Y."), Ui.names(list.contactsListView));
        Ui.tapRow(list.contactsListView, "Zed Y.");
        AppDriver.clickHandler(screen, screen.getString(R.string.merge));
        AppDriver.returnResult(profile, screen, merge);
        AppDriver.settle();

        // Once merged, the duplicate's id no longer resolves among Ann's contacts.
        assertNull(ContactData.of(Ui.store()).contact(ann, twin.id));
        // The duplicate's email is appended after Zed's existing one, in that order.
        assertEquals(List.of("zed@initech.example", "zed@home.example"),
                zed.emails.stream().map(e -> e.email).collect(java.util.stream.Collectors.toList()));
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("zed@home.example"));
    }

    @Test
    public void shareTheContactWithAConnection() throws Exception {
        // Marking Cleo's request to Ann as accepted makes them connections, which is what lets
        // Cleo appear in the picker.
        ContactData.of(Ui.store()).request(cleo, ann).accepted = true;
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsMore profile = Ui.openProfile(home, Ui.contactsTab(home), "Zed Young");
        shadowOf(profile).clickMenuItem(R.id.action_share_this_contact);
        Activity screen = AppDriver.next(profile, 0);
        ContactsFragment list = picker(screen);
        // Only connections can receive it.
        assertEquals(List.of("Cleo Lane"), Ui.names(list.contactsListView));
        Ui.tapRow(list.contactsListView, "Cleo Lane");
        AppDriver.clickHandler(screen, screen.getString(R.string.share));
        AppDriver.settle();
        // The share screen closes itself once it is done, so the store is read only after that.
        AppDriver.await(screen::isFinishing);

        List<ContactData.Contact> hers = ContactData.of(Ui.store()).contactsOf(cleo);
        assertEquals(1, hers.size());
        assertEquals("Zed Young", hers.get(0).display_name);
        assertEquals("zed@initech.example", hers.get(0).firstEmail());
        // The copy records Ann's account id as the one who shared it.
        assertEquals(ann.id(), hers.get(0).sharedBy);
    }
}
