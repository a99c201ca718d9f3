package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.brideza.enterprise.fragment.MainListFragment;

/**
 * The toolbar search of the card list: filters the loaded cards as the query changes; a submit
 * closes the keyboard.
 */
public class MenuSearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainListFragment fragment;
    public final MenuItem searchMenuItem;
    public final SearchView searchView;

    public MenuSearchQueryListener(MainListFragment fragment, MenuItem searchMenuItem, SearchView searchView) {
        this.fragment = fragment;
        this.searchMenuItem = searchMenuItem;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        fragment.search(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.search(query);
        searchView.clearFocus();
        return false;
    }
}
