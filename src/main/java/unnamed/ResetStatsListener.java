/*
 * Handles the server reply to a stats reset. An error becomes a dialog; on success the reply is
 * parsed with Gson, its description is shown as a toast, and the chart is refreshed.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The beacon's stats were reset: the server's text is shown and the chart reloads (now empty).
 */
public class ResetStatsListener implements ConnectionListener {
    public final VBCCampaignStatsFragment fragment;

    public ResetStatsListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // Only the description field of the generic response is read.
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        // A toast needs a context, so it is skipped once the fragment has detached, but
        // refreshChart still runs.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();
        }
        fragment.refreshChart();
    }
}
