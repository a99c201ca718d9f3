/*
 * Click handler that calls RewardsFragment.openRewardsCoins for the stored fragment, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.RewardsFragment;

public class RewardsClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;

    public RewardsClickListener(RewardsFragment rewardsFragment) {
        this.fragment = rewardsFragment;
    }

    @Override
    public void onClick(View v) {
        RewardsFragment.openRewardsCoins(this.fragment);
    }
}
