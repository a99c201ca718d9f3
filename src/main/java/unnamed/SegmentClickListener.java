package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

/**
 * Tapping the period bar reloads the stats of the chosen period.
 */
public class SegmentClickListener implements View.OnClickListener {
    public final VBCCampaignStatsFragment fragment;

    public SegmentClickListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshChart();
    }
}
