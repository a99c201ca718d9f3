/*
 * Shows campaign stats for the fragment's beacon. The click replaces the body of the hosting
 * activity with a stats fragment built from the beacon's uid, titled with the stats string.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

public class ViewStatsClickListener implements View.OnClickListener {
    public final BeaconMoreFragment fragment;

    public ViewStatsClickListener(BeaconMoreFragment beaconMoreFragment) {
        this.fragment = beaconMoreFragment;
    }

    /**
     * The host activity is cast to BeaconMoreActivity, so attaching this listener inside any other
     * activity throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((BeaconMoreActivity) this.fragment.getActivity()).replaceFragmentToBody(this.fragment.getString(R.string.stats), VBCCampaignStatsFragment.newInstanceUid(BeaconMoreFragment.getBeacon(this.fragment).uid), VBCCampaignStatsFragment.TAG);
    }
}
