/*
 * Robolectric tests of the add-contact form reached from the contacts tab. The first test fills
 * the name, company, phone and email fields. It picks an address by answering the captured Places
 * intent with the result of the started picker activity, then saves and accepts the offer to
 * connect. It checks the contact, the address and the connection request in the backend store, and
 * that the form finished. The second test saves a form with no first name and expects an error
 * dialog and no stored contact.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.ContactData;

/** Add a contact by hand, with an address through Places; a contact who uses the app gets a connection request. */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    @Before
    public void reset() {
        // Runs before every test, so each one starts with Ann having no contacts, which the size
        // check of 1 relies on.
        stub.backend.Backend.reset();
    }

    /**
     * Sets the editLinear field of one row in a repeating group such as phones or emails; index 0
     * is the first row.
     */
    private static void fill(LinearLayout rows, int index, String text) {
        ((EditText) rows.getChildAt(index).findViewById(R.id.editLinear)).setText(text);
    }

    @Test
    public void addContactWithAddressAndSendRequest() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsFragment list = Ui.contactsTab(home);
        AppDriver.click(home, home.getString(R.string.add));
        // The form is the activity that home started next, at index 0.
        AddNewContact form = (AddNewContact) AppDriver.next(home, 0);

        form.editFirstName.setText("Dave");
        form.editLastName.setText("Park");
        form.editCompany.setText("Partners");
        fill(form.linearPhone, 0, "+1 555 0123");
        fill(form.linearEmail, 0, "dave@partners.example");
        AppDriver.click(form, form.getString(R.string.contact_pick));
        // Tapping the address pick starts the Places autocomplete activity for a result, and the
        // test captures its intent.
        Intent places = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.location.places.ui.PlaceAutocompleteActivity", places.getComponent().getClassName());
        // The Places stand-in: the place is what the user types.
        Activity picker = AppDriver.start(places);
        // Inside the picker's content view, the first child of the first child is the field where
        // the place is typed; its text becomes the picked address.
        EditText where = (EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        where.setText("12 Main St, Springfield");
        AppDriver.clickHandler(picker, picker.getString(android.R.string.ok));
        // The picker's result code and intent are handed back to the form as the activity result,
        // which fills the first address row.
        shadowOf(form).receiveResult(places, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        EditText addressRow = form.linearAddress.getChildAt(0).findViewById(R.id.editLinear);
        assertEquals("12 Main St, Springfield", addressRow.getText().toString());
        // The Done menu item saves the form; settle lets the pending work finish before the next
        // dialog is looked for.
        shadowOf(form).clickMenuItem(R.id.action_done);
        AppDriver.settle();
        // Dave uses the app: the form offers to connect.
        AppDriver.clickHandler(form, form.getString(R.string.yes));
        AppDriver.settle();

        // Exactly one contact is stored for Ann, with the display name built from first and last
        // name.
        List<ContactData.Contact> mine = ContactData.of(Ui.store()).contactsOf(Ui.account("ann@acme.example"));
        assertEquals(1, mine.size());
        ContactData.Contact c = mine.get(0);
        assertEquals("Dave Park", c.display_name);
        assertEquals("Partners", c.company_name);
        assertEquals("+1 555 0123", c.firstPhone());
        assertEquals("12 Main St, Springfield", c.address.get(0).formatted_address);
        // The connection request runs from Ann to Dave's account.
        assertTrue(ContactData.of(Ui.store()).requested(Ui.account("ann@acme.example"), Ui.account("dave@partners.example")));
        assertTrue(form.isFinishing());
    }

    @Test
    public void formWithoutNameIsRefused() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsFragment list = Ui.contactsTab(home);
        AppDriver.click(home, home.getString(R.string.add));
        AddNewContact form = (AddNewContact) AppDriver.next(home, 0);
        // Only an email is filled; the first name stays empty.
        fill(form.linearEmail, 0, "someone@example.org");
        shadowOf(form).clickMenuItem(R.id.action_done);
        AppDriver.settle();
        // Saving is refused with the first-name error, and the dialog texts are the failure
        // message.
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(form.getString(R.string.error_fill_first_name)));
        // Nothing reached the store.
        assertTrue(ContactData.of(Ui.store()).contacts.isEmpty());
    }
}
