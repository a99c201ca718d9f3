/*
 * Completion callback for the card stats request. It parses the reply, stores its stats list on
 * the fragment and then asks the fragment to animate the chart. Errors go to the shared error
 * dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCStatsCardFragment;
import com.brideza.enterprise.json.JSONGetCardStatsRes;
import com.brideza.enterprise.model.CardStatsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The card's sends and views for the chosen range; the chart animates to them.
 */
public class VBCStatsCardResponseListener implements ConnectionListener {
    public final VBCStatsCardFragment fragment;

    public VBCStatsCardResponseListener(VBCStatsCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardStatsRes res = new Gson().fromJson(result, JSONGetCardStatsRes.class);
        // A reply without stats becomes an empty list, so statsItems is never null when
        // animateChart reads it; for example, a range with no activity gives zero points, not a
        // null list.
        fragment.statsItems = res.stats != null ? res.stats : new ArrayList<CardStatsItem>();
        // Called after statsItems is set, so the chart draws from the new data.
        fragment.animateChart();
    }
}
