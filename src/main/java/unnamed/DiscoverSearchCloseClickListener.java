package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * The search box's clear button: focus is dropped and the empty query submitted, which reloads
 * page 1 without a filter.
 */
public class DiscoverSearchCloseClickListener implements View.OnClickListener {
    public final DiscoverSearchFragment fragment;

    public DiscoverSearchCloseClickListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiscoverSearchFragment.getSearchView(fragment).clearFocus();
        DiscoverSearchFragment.getSearchView(fragment).setQuery("", true);
    }
}
