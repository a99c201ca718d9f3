/*
 * Handles one page of a tag list request for the broadcast group tags fragment. Page 1 resets the
 * paging state and replaces the list, while any other page appends to the current list. Errors
 * stop the refresh indicator and show a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;
import com.brideza.enterprise.json.JSONGetTagsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BroadcastTagsResultListener implements ConnectionListener {
    public final BroadcastGroupTagsFragment fragment;
    /**
     * Page number of the request; 1 means a fresh load.
     */
    public final int page;

    public BroadcastTagsResultListener(BroadcastGroupTagsFragment broadcastGroupTagsFragment, int i) {
        this.fragment = broadcastGroupTagsFragment;
        this.page = i;
    }

    @Override
    public void onError(String error) {
        BroadcastGroupTagsFragment.stopRefreshing(this.fragment);
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetTagsRes t = new Gson().fromJson(result, JSONGetTagsRes.class);
        if (this.page == 1) {
            // Setting last page to 0 and next page to 1 starts paging over.
            BroadcastGroupTagsFragment.setLastPage(this.fragment, 0);
            BroadcastGroupTagsFragment.setNextPage(this.fragment, 1);
            if (t.tags != null) {
                // The tags are copied into a new list so later pages can append to it.
                BroadcastGroupTagsFragment.setItems(this.fragment, new ArrayList(t.tags));
            } else {
                BroadcastGroupTagsFragment.setItems(this.fragment, new ArrayList());
            }
            // The first page binds a new adapter; later pages update the existing one through
            // setAdapterData.
            BroadcastGroupTagsFragment.bindAdapter(this.fragment, BroadcastGroupTagsFragment.getItems(this.fragment));
            return;
        }
        if (t.tags != null) {
            // A page with null tags leaves the list unchanged but still pushes it to the adapter.
            BroadcastGroupTagsFragment.getItems(this.fragment).addAll(t.tags);
        }
        BroadcastGroupTagsFragment.setAdapterData(this.fragment, BroadcastGroupTagsFragment.getItems(this.fragment));
    }
}
