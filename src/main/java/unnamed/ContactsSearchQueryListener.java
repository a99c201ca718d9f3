/*
 * Debounces contact search on the main thread: non-empty text schedules a ContactsRefreshRunnable
 * in place of any pending one, cleared text cancels it and searches at once, and submit searches
 * with the refresh spinner shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsFragment;

public class ContactsSearchQueryListener implements SearchView.OnQueryTextListener {
    public final ContactsFragment fragment;

    public Handler handler;
    public Runnable pendingSearch;

    public ContactsSearchQueryListener(ContactsFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (Global.isDataExist(query)) {
            // Removing the earlier runnable first means only the last text typed within the delay
            // starts a search.
            handler.removeCallbacks(pendingSearch);
            pendingSearch = new ContactsRefreshRunnable(this, query);
            handler.postDelayed(pendingSearch, 1000); // debounce typing by one second
        } else {
            // Cleared text skips the delay; the pending search is cancelled so it cannot run after
            // this immediate page 1 search.
            handler.removeCallbacks(pendingSearch);
            ContactsFragment.searchContacts(fragment, true, 1, query);
        }

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        ContactsFragment.getRefreshLayout(fragment).setRefreshing(true);
        // The submit search starts at page 1, with the spinner turned on just before it.
        ContactsFragment.searchContacts(fragment, false, 1, query);
        ContactsFragment.getSearchView(fragment).clearFocus();
        return false;
    }
}
