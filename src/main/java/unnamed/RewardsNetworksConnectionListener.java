package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.json.JSONGetRewardsNetworkRes;
import com.google.gson.Gson;

/**
 * One page of network members for a level. Page 1 replaces the members, later pages append. With
 * "All" selected the members show as a tree (with a "more" node while more pages exist), otherwise
 * as the grid list.
 */
public class RewardsNetworksConnectionListener implements ConnectionListener {
    public final RewardsFragment fragment;
    public final String level;
    public final int page;

    public RewardsNetworksConnectionListener(RewardsFragment fragment, String level, int page) {
        this.fragment = fragment;
        this.level = level;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        fragment.updateEmptyState();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetRewardsNetworkRes res = new Gson().fromJson(result, JSONGetRewardsNetworkRes.class);
        RewardsFragment.currentLevel = level;
        if (page == 1) {
            fragment.page = page;
            fragment.networks.clear();
        }
        if (res.networks != null) {
            fragment.networks.addAll(res.networks);
        }
        fragment.visibleCount = fragment.networks.size();
        if (res.level_info != null && res.level_info.size() > 0) {
            fragment.updateLevelStats(res.level_info);
        }

        if (fragment.levelGroup.getCheckedRadioButtonId() == R.id.radioENetworkAll) {
            fragment.updateTreeList(res.networks_more);
        } else if (page == 1) {
            fragment.updateGrid();
        } else {
            fragment.updateList();
        }
    }
}
