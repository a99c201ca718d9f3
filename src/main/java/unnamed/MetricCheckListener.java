package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.fragment.GeneralStatsFragment;

/**
 * Switching between clicks and impressions redraws the chart with fresh stats for every beacon.
 */
public class MetricCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final GeneralStatsFragment fragment;

    public MetricCheckListener(GeneralStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.reloadStats();
    }
}
