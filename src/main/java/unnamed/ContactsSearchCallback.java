/*
 * Receives one page of contact search results for DiscoverSearchFragment. Page 1 replaces the
 * list, resets the next page to 1 and rebuilds the adapter; later pages append and only refresh
 * the adapter. Errors update the empty view before showing a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;
import com.brideza.enterprise.json.JSONGetContactsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ContactsSearchCallback implements ConnectionListener {
    public final DiscoverSearchFragment fragment;
    public final int page;

    public ContactsSearchCallback(DiscoverSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String result) {
        DiscoverSearchFragment.updateEmptyViewFor(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), result, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetContactsRes res = new Gson().fromJson(result, JSONGetContactsRes.class);

        // The page is fixed when the callback is built, so each request needs its own instance.
        if (page == 1) {
            DiscoverSearchFragment.setNextPage(fragment, 1);

            // A null contacts field becomes an empty list, so later pages have a list to addAll
            // onto.
            if (res.contacts != null)
                DiscoverSearchFragment.setContacts(fragment, res.contacts);
            else
                DiscoverSearchFragment.setContacts(fragment, new ArrayList<>());

            DiscoverSearchFragment.setupAdapterFor(fragment);
        } else {
            // Null contacts on a later page add nothing, but the adapter is still refreshed.
            if (res.contacts != null)
                DiscoverSearchFragment.getContacts(fragment).addAll(res.contacts);

            DiscoverSearchFragment.refreshAdapterFor(fragment);
        }
    }
}
