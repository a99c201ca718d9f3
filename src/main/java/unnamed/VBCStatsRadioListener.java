/*
 * Radio-group listener that ignores which button was checked and asks the stats card fragment to
 * refresh its chart on every change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.fragment.VBCStatsCardFragment;

public class VBCStatsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final VBCStatsCardFragment fragment;

    public VBCStatsRadioListener(VBCStatsCardFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int view)
    {
        VBCStatsCardFragment.refreshChartFor(fragment);
    }
}
