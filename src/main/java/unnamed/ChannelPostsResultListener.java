/*
 * Applies one page of channel posts from a server reply to ChannelPostsFragment. Page 1 replaces
 * the list and rebuilds the adapter, while later pages append and refresh it. Errors show a dialog
 * on the fragment's activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChannelPostsFragment;
import com.brideza.enterprise.json.JSONChannelPostsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChannelPostsResultListener implements ConnectionListener {
    public final ChannelPostsFragment fragment;
    public final int page;

    public ChannelPostsResultListener(ChannelPostsFragment channelPostsFragment, int page) {
        this.fragment = channelPostsFragment;
        this.page = page;
    }

    @Override
    public void onError(String response) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), response, true);
    }

    @Override
    public void onResult(String response) {
        JSONChannelPostsRes res = new Gson().fromJson(response, JSONChannelPostsRes.class);
        // Page 1 also resets the fragment's offset to 0 and its page to 1, so paging restarts
        // after a reload.
        if (this.page == 1) {
            ChannelPostsFragment.setOffset(fragment, 0);
            ChannelPostsFragment.setPage(fragment, 1);

            // The history is copied into a new ArrayList, and a missing history gives an empty
            // list rather than null.
            if (res.history != null)
                ChannelPostsFragment.setPosts(fragment, new ArrayList(res.history));
            else
                ChannelPostsFragment.setPosts(fragment, new ArrayList());

            ChannelPostsFragment.setupAdapter(fragment);
        } else {
            // On later pages a missing history adds nothing, but the adapter is still updated.
            if (res.history != null)
                ChannelPostsFragment.getPosts(fragment).addAll(res.history);

            ChannelPostsFragment.updateAdapter(fragment);
        }
    }
}
