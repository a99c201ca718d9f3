/*
 * Receives one page of Discover search results, with the page number fixed at construction. A
 * reply is parsed with Gson. An error first updates the empty view, then shows a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;
import com.brideza.enterprise.json.JSONGetContactsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One page of discover search results. Page 1 replaces the contacts and rebuilds the adapter;
 * later pages are appended.
 */
public class DiscoverSearchResponseListener implements ConnectionListener {
    public final DiscoverSearchFragment fragment;
    public final int page;

    public DiscoverSearchResponseListener(DiscoverSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        fragment.updateEmptyView();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetContactsRes res = new Gson().fromJson(result, JSONGetContactsRes.class);
        if (page == 1) {
            // nextPage goes back to 1, so the scroll listener's increment asks for page 2 next.
            fragment.nextPage = 1;
            // A null contacts list becomes an empty one, so later pages have a list to append to.
            fragment.contacts = res.contacts != null ? res.contacts : new ArrayList<>();
            fragment.setupAdapter();
        } else {
            // A later page without contacts adds nothing but still refreshes the adapter.
            if (res.contacts != null) {
                fragment.contacts.addAll(res.contacts);
            }
            fragment.updateAdapterData();
        }
    }
}
