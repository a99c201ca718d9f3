/*
 * Reloads rewards whenever a network radio button is chosen. Each numbered button loads page 1 of
 * its network, passing the network number as a string. The All button shows the collapse area
 * again and loads network "1". The collapse area is hidden first on every change, so only All
 * leaves it visible.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.RewardsFragment;

public class RewardsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final RewardsFragment fragment;

    public RewardsCheckedListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        RewardsFragment.setCollapseVisible(fragment, false);
        // An id not listed here loads nothing and leaves the collapse area hidden.
        switch (checkedId) {
            case R.id.radioENetwork1:
                // Each case starts at page 1, so switching networks does not keep an earlier page.
                RewardsFragment.loadPage(fragment, "1", 1);
                break;

            case R.id.radioENetwork2:
                RewardsFragment.loadPage(fragment, "2", 1);
                break;

            case R.id.radioENetwork3:
                RewardsFragment.loadPage(fragment, "3", 1);
                break;

            case R.id.radioENetwork4:
                RewardsFragment.loadPage(fragment, "4", 1);
                break;

            case R.id.radioENetwork5:
                RewardsFragment.loadPage(fragment, "5", 1);
                break;

            case R.id.radioENetwork6:
                RewardsFragment.loadPage(fragment, "6", 1);
                break;

            case R.id.radioENetwork7:
                RewardsFragment.loadPage(fragment, "7", 1);
                break;

            case R.id.radioENetwork8:
                RewardsFragment.loadPage(fragment, "8", 1);
                break;

            case R.id.radioENetwork9:
                RewardsFragment.loadPage(fragment, "9", 1);
                break;

            case R.id.radioENetwork10:
                // The network is passed as a string, so button 10 sends "10".
                RewardsFragment.loadPage(fragment, "10", 1);
                break;

            case R.id.radioENetworkAll:
                // Turned back on after the reset above, so the All choice alone ends with the area
                // shown.
                RewardsFragment.setCollapseVisible(fragment, true);
                // All starts from network "1", the same load as the first button.
                RewardsFragment.loadPage(fragment, "1", 1);
                break;
        }
    }
}
