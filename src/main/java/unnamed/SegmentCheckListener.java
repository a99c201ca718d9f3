package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

/**
 * A new period (daily, weekly, monthly, yearly, max) rebuilds the chart and requests its stats.
 */
public class SegmentCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final VBCCampaignStatsFragment fragment;

    public SegmentCheckListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.refreshChart();
    }
}
