/*
 * A click listener that opens VBCMoreActivity for the shown beacon and passes two extras: which
 * fragment to show and the beacon's uid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.BeaconViewFragment;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

/**
 * The beacon's impressions count opens its stats chart (impressions and clicks over time).
 */
public class ImpressionsClickListener implements View.OnClickListener {
    public final BeaconViewFragment fragment;

    public ImpressionsClickListener(BeaconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), VBCMoreActivity.class);
        // The extras carry the stats fragment's TAG under FRAGMENT_SHOW and this beacon's uid
        // under BEACON_UID.
        intent.putExtra("FRAGMENT_SHOW", VBCCampaignStatsFragment.TAG);
        intent.putExtra("BEACON_UID", fragment.beaconItem.uid);
        fragment.startActivity(intent);
    }
}
