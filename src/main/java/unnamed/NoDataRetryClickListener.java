package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * Tapping the empty state loads the first page again for the current query.
 */
public class NoDataRetryClickListener implements View.OnClickListener {
    public final DiscoverSearchFragment fragment;

    public NoDataRetryClickListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchView.clearFocus();
        fragment.loadSearchPage(true, fragment.firstPage, fragment.searchView.getQuery().toString());
    }
}
