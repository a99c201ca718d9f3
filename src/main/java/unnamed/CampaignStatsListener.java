/*
 * Parses a card-stats reply with Gson, writes its rows straight into the fragment's public
 * statsItems field and then triggers animateChart. On failure the error text goes to a dialog and
 * the existing stats are left as they were.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;
import com.brideza.enterprise.json.JSONGetCardStatsRes;
import com.brideza.enterprise.model.CardStatsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Campaign stats for the chosen period: the rows replace the fragment's stats and the chart
 * animates to them.
 */
public class CampaignStatsListener implements ConnectionListener {
    public final VBCCampaignStatsFragment fragment;

    public CampaignStatsListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONGetCardStatsRes res = new Gson().fromJson(result, JSONGetCardStatsRes.class);
        // A null stats array becomes an empty list, so this reply never sets the field to null
        // before the chart animates.
        fragment.statsItems = res.stats != null ? res.stats : new ArrayList<CardStatsItem>();
        fragment.animateChart();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
