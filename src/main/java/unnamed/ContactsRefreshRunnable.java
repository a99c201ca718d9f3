/*
 * Task that turns on the contacts refresh indicator and then loads page 1 of contacts with the
 * given filter, through the fragment of the owning search listener.
 */
package unnamed;

import com.brideza.enterprise.fragment.ContactsFragment;

public class ContactsRefreshRunnable implements Runnable {
    public final ContactsSearchQueryListener owner;
    public final String filter;

    public ContactsRefreshRunnable(ContactsSearchQueryListener owner, String filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public void run() {
        ContactsFragment.getSwipeRefreshLayout(owner.fragment).setRefreshing(true);
        ContactsFragment.loadContacts(owner.fragment, false, 1, filter);
    }
}
