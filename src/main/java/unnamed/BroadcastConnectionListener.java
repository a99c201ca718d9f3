/*
 * Handles the reply to a broadcast list request. On error it updates the empty state, stops
 * refreshing and shows an error dialog. On success it parses the JSON, then either replaces the
 * list when init is 1 or appends a page for any other value.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BroadcastFragment;
import com.brideza.enterprise.json.JSONGetBroadcastRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BroadcastConnectionListener implements ConnectionListener {
    public final BroadcastFragment fragment;
    public final int init;

    public BroadcastConnectionListener(BroadcastFragment context, int paramInt) {
        this.fragment = context;
        this.init = paramInt;
    }

    @Override
    public void onError(String errorMsg) {
        BroadcastFragment.updateEmptyState(this.fragment);
        // Refreshing is stopped on both paths, so the indicator does not stay on after a reply.
        BroadcastFragment.stopRefreshing(this.fragment);
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), errorMsg, true);
    }

    @Override
    public void onResult(String jsonString) {
        Gson gsonStr = new Gson();
        JSONGetBroadcastRes json = gsonStr.fromJson(jsonString, JSONGetBroadcastRes.class);
        if (this.init == 1) {
            // A first load resets paging to last page 0 and next page 1.
            BroadcastFragment.setLastPage(this.fragment, 0);
            BroadcastFragment.setNextPage(this.fragment, 1);
            if (json.broadcasts != null) {
                BroadcastFragment.setItems(this.fragment, json.broadcasts);
            } else {
                // A null broadcasts field becomes an empty list, so the adapter is bound to a list
                // that is not null.
                BroadcastFragment.setItems(this.fragment, new ArrayList());
            }
            BroadcastFragment.bindAdapter(this.fragment);
        } else {
            if (json.broadcasts != null) {
                // A null page adds nothing, but the list is still refreshed.
                BroadcastFragment.getItems(this.fragment).addAll(json.broadcasts);
            }
            BroadcastFragment.refreshList(this.fragment);
        }
        BroadcastFragment.stopRefreshing(this.fragment);
    }
}
