/*
 * Parses the beacon stats reply with Gson and copies it into the chart's row type. The rows then
 * go to the campaign stats fragment, or a failed request shows an error dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;
import com.brideza.enterprise.json.JSONGetBeaconStatsRes;
import com.brideza.enterprise.model.BeaconStatsItem;
import com.brideza.enterprise.model.CardStatsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon stats for the chosen period. The chart counts CardStatsItem rows, so each beacon row is
 * carried over with its date, views (clicks) and impressions.
 */
public class BeaconStatsListener implements ConnectionListener {
    public final VBCCampaignStatsFragment fragment;

    public BeaconStatsListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONGetBeaconStatsRes res = new Gson().fromJson(result, JSONGetBeaconStatsRes.class);
        List<CardStatsItem> items = new ArrayList<>();
        // A reply without stats still yields an empty list, so the fragment's rows are replaced
        // and the chart is still animated.
        if (res.stats != null) {
            for (BeaconStatsItem beaconStat : res.stats) {
                CardStatsItem item = new CardStatsItem();
                item.group_date = beaconStat.group_date;
                item.total_view = beaconStat.total_view;
                item.total_imp = beaconStat.total_imp;
                items.add(item);
            }
        }
        // statsItems is assigned first, so the new rows are in place by the time animateChart is
        // called.
        fragment.statsItems = items;
        fragment.animateChart();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
