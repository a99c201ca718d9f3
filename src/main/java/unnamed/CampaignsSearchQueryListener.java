/*
 * Typing and submitting both call the fragment's filterCampaigns with the current query text, and
 * neither goes to the server.
 */
package unnamed;

import android.widget.SearchView;

import com.brideza.enterprise.fragment.VBCCampaignsFragment;

/**
 * Filters the loaded campaigns locally as the query changes.
 */
public class CampaignsSearchQueryListener implements SearchView.OnQueryTextListener {
    public final VBCCampaignsFragment fragment;

    public CampaignsSearchQueryListener(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        fragment.filterCampaigns(query);
        // Returning false leaves the SearchView to do its own default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.filterCampaigns(query);
        // On submit only, focus is cleared from the search view, so the field stops taking input
        // after the query is sent.
        fragment.searchView.clearFocus();
        return false;
    }
}
