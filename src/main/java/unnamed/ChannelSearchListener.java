/*
 * Handles one page of channel search results for My Channels. The channel list in the reply, or an
 * empty list if it is absent, is either stored in place of the fragment's channels or appended to
 * them, depending on the page. The adapter then redraws. On error, the empty state is refreshed
 * before the error dialog shows.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.json.JSONChannelListRes;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of channels. Page 1 replaces the list and restarts the paging counters used by
 * ChannelsScrollListener; later pages are appended.
 */
public class ChannelSearchListener implements ConnectionListener {
    public final MyChannelsFragment fragment;
    /**
     * The page number requested, fixed for each request; 1 means a fresh search.
     */
    public final int page;

    public ChannelSearchListener(MyChannelsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResult(String result) {
        List<ChannelListItem> channels = new Gson().fromJson(result, JSONChannelListRes.class).channels;
        if (channels == null)
            channels = new ArrayList<>();
        if (page == 1) {
            MyChannelsFragment.setLoadedPage(fragment, 0);
            MyChannelsFragment.setNextPage(fragment, 1);
            MyChannelsFragment.setChannels(fragment, channels);
        } else {
            MyChannelsFragment.getChannels(fragment).addAll(channels);
        }
        MyChannelsFragment.callRefreshAdapter(fragment);
    }

    @Override
    public void onError(String error) {
        MyChannelsFragment.callUpdateEmptyState(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
