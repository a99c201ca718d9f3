/*
 * Robolectric tests of connection requests between Ann and a colleague account, Cleo. One test
 * sends a request from Cleo's contact profile. The other seeds a request from Cleo, opens her
 * profile from the request list on the discover screen, and accepts it. It then deletes the
 * connection from the profile's menu. Each step is checked in the backend's contact data.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.ContactData;
import stub.backend.Store;

/** Connect with another user of the company: send a request, accept one, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /**
     * Reassigned before every test, after the reset.
     */
    private Store.Account ann, cleo;

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        ann = Ui.account("ann@acme.example");
        // Cleo gets an account of her own, so a request can go to her.
        cleo = Ui.colleague("Cleo", "Lane", "cleo@acme.example");
    }

    @Test
    public void sendARequestFromAContactsProfile() throws Exception {
        // Cleo must also be in Ann's contact list, so that her profile can be opened from the
        // contacts tab.
        Ui.contact("ann@acme.example", "Cleo", "Lane", "Acme", "cleo@acme.example");
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsMore profile = Ui.openProfile(home, Ui.contactsTab(home), "Cleo Lane");
        AppDriver.clickHandler(profile, profile.getString(R.string.send_connection_request));
        AppDriver.settle();
        assertTrue(ContactData.of(Ui.store()).requested(ann, cleo));
    }

    @Test
    public void acceptARequestThenDisconnect() throws Exception {
        // A pending request from Cleo to Ann, made before Ann signs in.
        ContactData.of(Ui.store()).request(cleo, ann);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity discover = AppDriver.more(home, R.string.discover);
        AppDriver.clickRow(Ui.requests(discover, 1), "Cleo Lane");
        // The row tap starts the profile asynchronously, so the test waits until an activity has
        // been started before taking it.
        AppDriver.await(() -> shadowOf(discover).peekNextStartedActivity() != null);
        ContactsMore profile = (ContactsMore) AppDriver.next(discover, 0);
        AppDriver.settle();
        // Her profile opens on her request.
        AppDriver.clickHandler(profile, profile.getString(R.string.accept));
        AppDriver.settle();
        assertTrue(ContactData.of(Ui.store()).connected(ann, cleo));

        // Delete on a connected profile, confirmed with yes, removes the connection and closes the
        // profile.
        shadowOf(profile).clickMenuItem(R.id.action_delete);
        AppDriver.clickHandler(profile, profile.getString(R.string.yes));
        AppDriver.settle();
        assertFalse(ContactData.of(Ui.store()).connected(ann, cleo));
        assertTrue(profile.isFinishing());
    }
}
