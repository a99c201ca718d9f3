package unnamed;

import com.brideza.enterprise.activity.BonusTrackMoreActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetQuickBonusDetailRes;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One page of bonus referrals. Page 1 replaces the list; later pages are appended. The page is
 * recorded as loaded only while the server reports more users, so BonusListScrollListener asks
 * for the next page only then (it requests while nextPage == page + 1).
 */
public class BonusDetailListener implements ConnectionListener {
    public final BonusTrackMoreActivity activity;
    public final int page;

    public BonusDetailListener(BonusTrackMoreActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(String result) {
        JSONGetQuickBonusDetailRes res = new Gson().fromJson(result, JSONGetQuickBonusDetailRes.class);
        ArrayList<RewardsNetworksItem> users = res.users != null ? res.users : new ArrayList<RewardsNetworksItem>();
        if (page == 1) {
            BonusTrackMoreActivity.setRewards(activity, users);
            BonusTrackMoreActivity.resetAdapter(activity);
            // initAdapter restarts the counters at page 0 / next 1; page 1 is now taken.
            BonusTrackMoreActivity.takeNextPage(activity);
        } else {
            BonusTrackMoreActivity.getRewards(activity).addAll(users);
            BonusTrackMoreActivity.updateAdapter(activity);
        }
        if (res.users_more)
            BonusTrackMoreActivity.setPage(activity, page);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }
}
