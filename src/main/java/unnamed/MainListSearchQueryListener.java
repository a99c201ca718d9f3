/*
 * Sends every query change and every submit from an android.widget.SearchView to the list
 * fragment's search, so typing and submitting filter the same way. Submit also clears focus on the
 * fragment's searchView.
 */
package unnamed;

import android.widget.SearchView;

import com.brideza.enterprise.fragment.MainListFragment;

/**
 * Filters the loaded cards locally as the query changes.
 */
public class MainListSearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainListFragment fragment;

    public MainListSearchQueryListener(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        fragment.search(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.search(query);
        // Clearing focus on submit hides the keyboard. Unlike the change path, submit does this
        // extra step.
        fragment.searchView.clearFocus();
        return false;
    }
}
