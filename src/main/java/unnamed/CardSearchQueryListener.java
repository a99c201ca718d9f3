/*
 * Filters the fragment's cards with the current query text on every text change and again on
 * submit.
 */
package unnamed;

import android.widget.SearchView;

import com.brideza.enterprise.fragment.CardListFragment;

public class CardSearchQueryListener implements SearchView.OnQueryTextListener {
    public final CardListFragment fragment;

    public CardSearchQueryListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onQueryTextChange(String newText) {
        CardListFragment.filterCards(fragment, newText);
        // Returning false lets the SearchView go on with its default behavior of showing
        // suggestions.
        return false;
    }

    @Override public boolean onQueryTextSubmit(String query) {
        CardListFragment.filterCards(fragment, query);
        // Returning false lets the SearchView also carry out its default submit action.
        return false;
    }
}
