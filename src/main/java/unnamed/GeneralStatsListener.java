package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.GeneralStatsFragment;
import com.brideza.enterprise.json.JSONGetBeaconStatsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Receives beacon statistics for the general stats screen. On success it copies the parsed stats,
 * or an empty list when stats is missing, into the fragment and applies them to its chart. On
 * error it dismisses the loading dialog, stops the swipe-refresh spinner if running, and shows an
 * error dialog.
 */
public class GeneralStatsListener implements ConnectionListener {
    public final GeneralStatsFragment fragment;

    public GeneralStatsListener(GeneralStatsFragment generalStatsFragment) {
        this.fragment = generalStatsFragment;
    }

    @Override
    public void onResult(String result) {
        JSONGetBeaconStatsRes jsonCustomerRes = new Gson().fromJson(result, JSONGetBeaconStatsRes.class);
        // A missing stats field becomes an empty list, so the fragment never gets null items.
        if (jsonCustomerRes.stats != null) {
            GeneralStatsFragment.setStatsItems(this.fragment, new ArrayList(jsonCustomerRes.stats));
        } else {
            GeneralStatsFragment.setStatsItems(this.fragment, new ArrayList());
        }
        // This success path leaves the loading dialog and swipe refresh as they are; only onError
        // touches them here.
        GeneralStatsFragment.applyChartValuesOf(this.fragment);
    }

    @Override
    public void onError(String message) {
        GeneralStatsFragment.getLoadingDialog(this.fragment).dismiss();
        if (GeneralStatsFragment.getSwipeRefresh(this.fragment).isRefreshing()) {
            GeneralStatsFragment.getSwipeRefresh(this.fragment).setRefreshing(false);
        }
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), message, true);
    }
}
