/*
 * Parses the stats reply with Gson into the campaign response, stores its campaign list on the
 * stats fragment and then asks the fragment to redraw its pie chart. An error only shows a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;
import com.brideza.enterprise.json.JSONVBCStatsCampaignRes;
import com.brideza.enterprise.model.CardStatsCampaignItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The card's campaign views fill the pie chart.
 */
public class CampaignListResponseListener implements ConnectionListener {
    public final VBCStatsCampaignFragment fragment;

    public CampaignListResponseListener(VBCStatsCampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONVBCStatsCampaignRes res = new Gson().fromJson(result, JSONVBCStatsCampaignRes.class);
        // A missing campaigns array becomes an empty list, so this reply never leaves a null list
        // on the fragment before the chart update runs.
        VBCStatsCampaignFragment.setCampaignItems(fragment,
                res.campaigns != null ? res.campaigns : new ArrayList<CardStatsCampaignItem>());
        VBCStatsCampaignFragment.callUpdatePieChart(fragment);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
