/*
 * Robolectric test that imports two people from the device address book. Before each test a
 * content provider class is registered for the contacts authority and filled with raw contacts and
 * data rows. The test opens the import picker from the contacts menu and selects both people. It
 * answers the captured pick intent with the picker's result, then waits for the upload message.
 * The stored contacts must carry their names, phones and email and be tagged "Phone Import".
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.ContactData;
import stub.backend.NoteData;
import stub.backend.Store;

/** Import contacts from the phone's address book; they land in the "Phone Import" tag. */
@RunWith(RobolectricTestRunner.class)
public class ImportContactsTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        // Registers PhoneBook under ContactsContract.AUTHORITY, so resolver calls on contact URIs,
        // both here and in the app, go to it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        phoneContact("Maya Ortiz", "+1 555 0101", "maya@ortiz.example");
        // Theo has no email, to check how an import without one is stored.
        phoneContact("Theo Brandt", "+49 30 1234567", null);
    }

    /** What a contacts app writes for one person. */
    private static void phoneContact(String name, String phone, String email) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // An empty raw contact is inserted first; its id, parsed from the returned URI, ties the
        // data rows to the person.
        long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        row(resolver, raw, StructuredName.CONTENT_ITEM_TYPE, name);
        row(resolver, raw, Phone.CONTENT_ITEM_TYPE, phone);
        if (email != null) row(resolver, raw, Email.CONTENT_ITEM_TYPE, email);
    }

    /**
     * One data row: the raw contact id, the MIME type saying which kind it is, and the value in
     * DATA1.
     */
    private static void row(ContentResolver resolver, long raw, String mimeType, String value) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        v.put(ContactsContract.Data.MIMETYPE, mimeType);
        v.put(ContactsContract.Data.DATA1, value);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
    }

    @Test
    public void importPickedPhoneContacts() throws Exception {
        // Without READ_CONTACTS the app could not read the address book that the picker lists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Ui.contactsTab(home);
        Ui.sortMenu(home, home.getString(R.string.menu_import_contacts));

        // The intent is only peeked, so AppDriver.next can still take the picker, and it is used
        // again to deliver the result.
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity picker = AppDriver.next(home, 0);
        // Inside the picker's content view, child 1 of the first child is the list of people.
        ListView people = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(2, people.getAdapter().getCount());
        AppDriver.clickRow(people, "Maya Ortiz");
        AppDriver.clickRow(people, "Theo Brandt");
        // Ok ends the picker with both selected people in its result.
        AppDriver.clickHandler(picker, picker.getString(android.R.string.ok));
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload runs asynchronously, so the test waits for the success message with the count
        // of 2.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Successfully uploaded 2 contact(s)"));

        Store.Account ann = Ui.account("ann@acme.example");
        // The import tag is looked up by name for Ann.
        NoteData.Tag tag = Ui.store().area(NoteData.class, NoteData::new).tagByName(ann, "Phone Import");
        List<String> imported = new ArrayList<>();
        for (ContactData.Contact c : ContactData.of(Ui.store()).contactsOf(ann)) {
            imported.add(c.display_name + " " + c.firstPhone() + " " + c.firstEmail());
            // Each imported contact is filed under the tag with the kind "c".
            assertTrue(c.display_name, tag.has(c.id, "c"));
        }
        // Theo's line ends in a space, so firstEmail must yield an empty string when a contact has
        // no email; the order is the one contactsOf returns.
        assertEquals(List.of("Maya Ortiz +1 555 0101 maya@ortiz.example", "Theo Brandt +49 30 1234567 "), imported);
    }
}
