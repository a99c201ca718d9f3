package unnamed;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

/**
 * Unfolds the beacon's folding cell with its animation, shortly after the screen is shown (as
 * UnfoldCellRunnable does for a card).
 */
public class DelayedRefreshTask implements Runnable {
    public final BeaconMoreFragment fragment;

    public DelayedRefreshTask(BeaconMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.foldingCell.unfold(false);
    }
}
