/*
 * Robolectric tests of exporting Ann's contacts to CSV from the contacts menu. The pro test
 * upgrades her subscription, confirms the export and waits for the app's count message. It then
 * checks the single export record in the store: finished, with every row, and with the expected
 * CSV line. The free test expects the upgrade offer and no export record at all.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;

import stub.backend.ContactData;
import stub.backend.Store;

/** Export my contacts to CSV, a Pro feature. */
@RunWith(RobolectricTestRunner.class)
public class ExportContactsTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        // More than one page of the export (the app asks for pages of the server's size, 50).
        for (int i = 1; i <= 55; i++) Ui.contact("ann@acme.example", "Guest", String.format("%02d", i), "Expo", null);
    }

    @Test
    public void proAccountExportsEveryContact() throws Exception {
        // A pro plan is built from the free plan by changing the role and clearing the
        // free-account flag ("0").
        UserSubscription pro = Store.freePlan();
        pro.user_role = "pro";
        pro.is_free_account = "0";
        Ui.store().setSubscription(Ui.account("ann@acme.example"), pro);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Ui.contactsTab(home);
        Ui.sortMenu(home, home.getString(R.string.export_contacts));
        AppDriver.clickHandler(home, home.getString(R.string.yes));
        // The app reports the total of 55 only after every page is fetched, so the test waits for
        // that text.
        AppDriver.await(() -> AppDriver.dialogTexts().stream().anyMatch(t -> t.startsWith("55 contact(s) exported")));

        Collection<ContactData.Export> exports = ContactData.of(Ui.store()).exports.values();
        // One export job, marked done, with all 55 rows.
        assertEquals(1, exports.size());
        ContactData.Export export = exports.iterator().next();
        assertTrue(export.done);
        assertEquals(55, export.rows);
        // A CSV line after a CRLF break: the display name, first name, last name and company.
        assertTrue(export.csv.toString(), export.csv.toString().contains("\r\nGuest 01,Guest,01,Expo,"));
    }

    @Test
    public void freeAccountIsOfferedTheUpgrade() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Ui.contactsTab(home);
        Ui.sortMenu(home, home.getString(R.string.export_contacts));
        assertTrue(AppDriver.dialogTexts().toString(),
                AppDriver.dialogTexts().stream().anyMatch(t -> t.startsWith("Exporting your Contact List is a Pro Feature")));
        // Without Pro no export job is created on the server.
        assertTrue(ContactData.of(Ui.store()).exports.isEmpty());
    }
}
