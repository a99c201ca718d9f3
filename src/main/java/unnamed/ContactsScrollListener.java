/*
 * List scroll listener that pages contacts in: onScroll only records the visible window, and each
 * scroll-state change checks whether to fetch the next page, advancing the page counter shared
 * through the static GlobalContacts.contactsPage.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.fragment.ContactsFragment;

public class ContactsScrollListener implements AbsListView.OnScrollListener {

    public int visibleItemCount;
    public int scrollState;
    public int firstVisibleItem;
    public int totalItemCount;
    public final ContactsFragment fragment;

    public ContactsScrollListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    public final void loadNextPageIfNeeded() {
        // Loads only when the list has grown past the count that last triggered a load, the last
        // row is visible, and scrolling has stopped; e.g. total 20, first 12, visible 8 gives 20 -
        // 12 = 8, so it loads once and records 20 as the new count.
        if (totalItemCount > ContactsFragment.getLoadedCount(fragment) && totalItemCount - firstVisibleItem == visibleItemCount && scrollState == SCROLL_STATE_IDLE) {
            ContactsFragment.setLoadedCount(fragment, totalItemCount);
            GlobalContacts.contactsPage = GlobalContacts.contactsPage + 1;
            ContactsFragment.loadContacts(fragment, true, GlobalContacts.contactsPage, ContactsFragment.getSearchView(fragment).getQuery().toString());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        this.loadNextPageIfNeeded();
    }
}
