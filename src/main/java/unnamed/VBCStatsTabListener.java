/*
 * When a stats tab is selected, refreshes that tab's page if it is an average-stats page.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.fragment.VBCStatsAverageFragment;
import com.brideza.enterprise.fragment.VBCStatsFragment;
import com.google.android.material.tabs.TabLayout;

public class VBCStatsTabListener implements TabLayout.OnTabSelectedListener {

    public final VBCStatsFragment fragment;

    public VBCStatsTabListener(VBCStatsFragment vbcStatsFragment) {
        fragment = vbcStatsFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The local name hides the field, so the field is reached through
        // VBCStatsTabListener.this. The tab position must be a valid index into the pages array.
        Fragment fragment = VBCStatsFragment.getPages(VBCStatsTabListener.this.fragment)[tab.getPosition()];

        if (fragment instanceof VBCStatsAverageFragment) {
            ((VBCStatsAverageFragment) fragment).getStatsData();
        }

    }

    /**
     * Unselecting or reselecting a tab does nothing, so a reselected page is not refreshed again.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
