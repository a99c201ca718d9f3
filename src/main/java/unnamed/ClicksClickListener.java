/*
 * Opens VBCMoreActivity on its campaign stats fragment for the beacon this fragment currently
 * shows.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.BeaconViewFragment;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

/**
 * The clicks count opens the beacon's stats chart, which shows clicks beside impressions.
 */
public class ClicksClickListener implements View.OnClickListener {
    public final BeaconViewFragment fragment;

    public ClicksClickListener(BeaconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), VBCMoreActivity.class);
        // FRAGMENT_SHOW selects which fragment VBCMoreActivity displays and BEACON_UID which
        // beacon it loads; both keys must match what that activity reads.
        intent.putExtra("FRAGMENT_SHOW", VBCCampaignStatsFragment.TAG);
        // beaconItem is read at click time, so it must be loaded before the count can be tapped.
        intent.putExtra("BEACON_UID", fragment.beaconItem.uid);
        fragment.startActivity(intent);
    }
}
