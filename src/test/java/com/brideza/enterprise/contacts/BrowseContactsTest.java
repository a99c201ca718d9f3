/*
 * Robolectric test of the contacts list. It seeds three contacts for Ann and an accepted
 * connection with Dave, then checks the names the list shows: all four, sorted A to Z, only the
 * connection, and only the match for a search.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.ContactData;

/** Browse, search, sort and filter my contacts. */
@RunWith(RobolectricTestRunner.class)
public class BrowseContactsTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        Ui.contact("ann@acme.example", "Zed", "Young", "Initech", null);
        Ui.contact("ann@acme.example", "Amy", "Brown", "Acme Labs", "amy@labs.example");
        Ui.contact("ann@acme.example", "Carl", "Diaz", "", null);
        ContactData data = ContactData.of(Ui.store());
        // An accepted request from Dave to Ann makes Dave Park a connection, so he appears as a
        // fourth name and is the only name under Connections.
        ContactData.Link link = data.request(Ui.account("dave@partners.example"), Ui.account("ann@acme.example"));
        link.accepted = true;
    }

    @Test
    public void listSearchSortAndFilter() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsFragment list = Ui.contactsTab(home);
        // Three contacts plus the connection.
        assertEquals(4, Ui.names(list.contactsListView).size());

        Ui.sortMenu(home, "A to Z");
        assertEquals(Arrays.asList("Amy Brown", "Carl Diaz", "Dave Park", "Zed Young"), Ui.names(list.contactsListView));

        Ui.sortMenu(home, "Connections");
        assertEquals(Arrays.asList("Dave Park"), Ui.names(list.contactsListView));

        // All is selected again so that the search runs over every contact, not only over
        // Connections.
        Ui.sortMenu(home, "All");
        // The query "labs" matches Amy alone, the only seeded contact with "labs" in her company
        // and email; the query is submitted.
        list.searchView.setQuery("labs", true);
        AppDriver.settle();
        assertEquals(Arrays.asList("Amy Brown"), Ui.names(list.contactsListView));
    }
}
