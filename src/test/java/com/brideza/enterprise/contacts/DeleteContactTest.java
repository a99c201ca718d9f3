/*
 * Robolectric test that opens a seeded contact from the contacts list and then deletes it. It
 * checks that the profile shows the stored company and phone, and that opening it raised the
 * contact's view count to 1. After the delete it checks that the contact can no longer be looked
 * up by its id and that the profile is finishing.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.ContactData;

/** Open a contact's profile from the list, then delete the contact from its menu. */
@RunWith(RobolectricTestRunner.class)
public class DeleteContactTest {

    private ContactData.Contact zed;

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        zed = Ui.contact("ann@acme.example", "Zed", "Young", "Initech", "zed@initech.example");
        // A phone is added straight to the stored contact, so the profile has a phone number to
        // show.
        zed.phones.add(new com.brideza.enterprise.model.UserPhone("+1 555 0111"));
    }

    @Test
    public void openProfileThenDelete() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsFragment list = Ui.contactsTab(home);
        Ui.tapRow(list.contactsListView, "Zed Young");
        AppDriver.settle();
        // The activity that the row tap started, taken as the first started activity.
        Activity profile = AppDriver.next(home, 0);
        assertTrue(String.valueOf(profile), profile instanceof ContactsMore);
        AppDriver.settle();
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("Initech"));
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("+1 555 0111"));
        // Opening the profile once is counted once on the stored contact.
        assertEquals(1, zed.viewCount);

        shadowOf(profile).clickMenuItem(R.id.action_delete);
        // Deleting asks for confirmation; yes goes ahead with it.
        AppDriver.clickHandler(profile, profile.getString(R.string.yes));
        AppDriver.settle();
        // The lookup by Ann's account and Zed's id now returns null.
        assertNull(ContactData.of(Ui.store()).contact(Ui.account("ann@acme.example"), zed.id));
        assertTrue(profile.isFinishing());
    }
}
