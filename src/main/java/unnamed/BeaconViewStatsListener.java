/*
 * Reads the per-beacon stats reply and passes its total impressions and total views to the beacon
 * view fragment.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.BeaconViewFragment;
import com.brideza.enterprise.json.JSONGetBeaconPerStatsRes;
import com.google.gson.Gson;

public class BeaconViewStatsListener implements ConnectionListener {
    public final BeaconViewFragment fragment;

    public BeaconViewStatsListener(BeaconViewFragment f) {
        fragment = f;
    }

    /**
     * Errors are ignored, so after a failed request updateStatCounts is never called.
     */
    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onResult(String res) {
        final Gson gson = new Gson();

        // The reply must carry a stat object; without one, reading its totals on the next line
        // throws a NullPointerException.
        final JSONGetBeaconPerStatsRes sRes = gson.fromJson(res, JSONGetBeaconPerStatsRes.class);
        // Only total impressions and total views are taken from the response.
        BeaconViewFragment.updateStatCounts(fragment, sRes.stat.total_impression, sRes.stat.total_view);
    }
}
