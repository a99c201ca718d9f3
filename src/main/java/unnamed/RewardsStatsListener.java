/*
 * Handles the rewards statistics request. The response is parsed with Gson and the stats go to the
 * fragment; only then is the first page loaded, so page loading follows a successful stats fetch.
 * Errors only show a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.json.JSONGetRewardsStatsRes;
import com.google.gson.Gson;

public class RewardsStatsListener implements ConnectionListener {

    public final RewardsFragment fragment;

    public RewardsStatsListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), message, true);
    }

    @Override
    public void onResult(String result) {
        Gson gson = new Gson();
        JSONGetRewardsStatsRes res = gson.fromJson(result, JSONGetRewardsStatsRes.class);

        RewardsFragment.setStats(fragment, res.stats);
        // Page arguments are passed as the string "1" and the int 1.
        RewardsFragment.loadPage(fragment, "1", 1);
    }
}
