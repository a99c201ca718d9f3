/*
 * Robolectric test that adds and then edits one additional data entry, a title with a value, on a
 * seeded contact. It opens the contact's profile and then the add-data page, found by its fragment
 * tag. It drives the DialogAdditionalData for both the add and the edit. After each save it checks
 * the stored contact's additional list and the texts shown on the profile.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.dialogs.DialogAdditionalData;
import com.brideza.enterprise.fragment.ContactsAddDataFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.ContactData;

/** Add, then edit, an additional data field (a title and a value) on a contact. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalDataTest {

    /**
     * The stored contact object; the test reads its additional list directly to see what the app
     * saved.
     */
    private ContactData.Contact zed;

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        // Runs before each test: the store is reset, then one contact, Zed Young, is created for
        // Ann.
        zed = Ui.contact("ann@acme.example", "Zed", "Young", "Initech", "zed@initech.example");
    }

    /**
     * Returns the latest dialog, and fails with that dialog's description unless it is a
     * DialogAdditionalData that is showing.
     */
    private static DialogAdditionalData dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof DialogAdditionalData && d.isShowing());
        return (DialogAdditionalData) d;
    }

    @Test
    public void addThenEditAField() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsMore profile = Ui.openProfile(home, Ui.contactsTab(home), "Zed Young");
        // Tapping addDataLayout on the profile's details opens the add-data page, which is then
        // looked up by ContactsAddDataFragment.TAG.
        Ui.details(profile).addDataLayout.performClick();
        AppDriver.settle();
        ContactsAddDataFragment page = (ContactsAddDataFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag(ContactsAddDataFragment.TAG);

        AppDriver.click(profile, profile.getString(R.string.add));
        DialogAdditionalData add = dialog();
        add.titleInput.setText("Assistant");
        // Save waits for both a title and a value.
        assertFalse(add.saveButton.isEnabled());
        add.valueInput.setText("Pat Kim");
        AppDriver.click(profile, profile.getString(R.string.save));
        AppDriver.settle();
        // The dialog closes only after the save has gone through, so the store is checked after
        // this wait.
        AppDriver.await(() -> !add.isShowing());
        assertEquals(1, zed.additional.size());
        assertEquals("Assistant", zed.additional.get(0).additional_type);
        assertEquals("Pat Kim", zed.additional.get(0).additional_value);
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("Pat Kim"));

        // Tapping the row titled "Assistant" opens the same dialog again, filled with the stored
        // value.
        AppDriver.clickRow(page.contactsListView, "Assistant");
        DialogAdditionalData edit = dialog();
        assertEquals("Pat Kim", edit.valueInput.getText().toString());
        edit.valueInput.setText("Pat Kimura");
        AppDriver.click(profile, profile.getString(R.string.save));
        AppDriver.settle();
        AppDriver.await(() -> !edit.isShowing());
        // Still one entry: the edit replaced the value instead of adding a second entry.
        assertEquals(1, zed.additional.size());
        assertEquals("Pat Kimura", zed.additional.get(0).additional_value);
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("Pat Kimura"));
    }
}
