package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.fragment.GeneralStatsFragment;

/**
 * A new period (daily, weekly, monthly, yearly, max) rebuilds the chart's axis and reloads the stats.
 */
public class PeriodCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final GeneralStatsFragment fragment;

    public PeriodCheckListener(GeneralStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.reloadStats();
    }
}
