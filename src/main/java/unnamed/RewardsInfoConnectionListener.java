/*
 * Handles the rewards-info reply as the first of two chained loads. The header is redrawn from the
 * parsed info, and only then is the stats request sent, so the stats load only follows a
 * successful info reply; on error neither step happens.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.json.JSONGetRewardsInfoRes;
import com.google.gson.Gson;

/**
 * Reward totals for the header; the monthly stats are requested next.
 */
public class RewardsInfoConnectionListener implements ConnectionListener {
    public final RewardsFragment fragment;

    public RewardsInfoConnectionListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetRewardsInfoRes res = new Gson().fromJson(result, JSONGetRewardsInfoRes.class);
        // A reply without a reward object keeps the previous info, so the header redraws with the
        // old values instead of being cleared.
        if (res.reward != null) {
            fragment.info = res.reward;
        }
        fragment.updateInfoView();
        fragment.loadRewardStats();
    }
}
