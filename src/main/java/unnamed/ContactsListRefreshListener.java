/*
 * Swipe-refresh callback that hands each pull to ContactsFragment.loadContacts.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.ContactsFragment;

/**
 * Pull-to-refresh reloads page 1 of the contacts for the current query.
 */
public class ContactsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContactsFragment fragment;

    public ContactsListRefreshListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The query is read from the search view at refresh time, so an active search term is
        // kept.
        fragment.loadContacts(false, 1, fragment.searchView.getQuery().toString());
    }
}
