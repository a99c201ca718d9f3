/*
 * Completion callback for the button stats request. It parses the reply, stores the per-button
 * items on the fragment and then redraws the pie chart. Errors go to the shared error dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;
import com.brideza.enterprise.json.JSONVBCStatsCampaignRes;
import com.brideza.enterprise.model.CardStatsButtonItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Clicks per card button (for one contact when the screen has one); the pie chart shows them.
 */
public class ViewerListResponseListener implements ConnectionListener {
    public final VBCStatsCampaignFragment fragment;

    public ViewerListResponseListener(VBCStatsCampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONVBCStatsCampaignRes res = new Gson().fromJson(result, JSONVBCStatsCampaignRes.class);
        // A reply without buttons becomes an empty list, so buttonItems is never null when
        // updatePieChart reads it. For example, a card whose buttons were never clicked gives zero
        // slices, not a null list.
        fragment.buttonItems = res.buttons != null ? res.buttons : new ArrayList<CardStatsButtonItem>();
        fragment.updatePieChart();
    }
}
