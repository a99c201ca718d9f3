/*
 * Handles one page of a channel search reply. Page 1 replaces the fragment's channel list and
 * builds a new adapter, while later pages append to the list and update the existing adapter. On
 * error, the empty state is updated before the error dialog appears.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChannelSearchFragment;
import com.brideza.enterprise.json.JSONChannelListRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChannelSearchCallback implements ConnectionListener {
    public final ChannelSearchFragment fragment;
    public final int page;

    public ChannelSearchCallback(ChannelSearchFragment channelSearchFragment, int i) {
        fragment = channelSearchFragment;
        page = i;
    }

    @Override
    public void onError(String str) {
        ChannelSearchFragment.callUpdateEmptyState(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), str, true);
    }

    @Override
    public void onResult(String str) {
        JSONChannelListRes json = new Gson().fromJson(str, JSONChannelListRes.class);
        if (page == 1) {
            // On page 1, the fragment's next page is set to 1, and a missing channels array
            // becomes an empty list, so the adapter is always built from a non-null list.
            ChannelSearchFragment.setNextPage(fragment,1);
            if (json.channels != null) {
                ChannelSearchFragment.setChannels(fragment, json.channels);
            } else {
                ChannelSearchFragment.setChannels(fragment, new ArrayList());
            }
            ChannelSearchFragment.callCreateAdapter(fragment);
            return;
        }
        // On later pages, a null channels array adds nothing, but the adapter is still updated.
        if (json.channels != null) {
            ChannelSearchFragment.getChannels(fragment).addAll(json.channels);
        }
        ChannelSearchFragment.callUpdateAdapter(fragment);
    }
}
