/*
 * Runnable that closes the activity's folding cell when it runs.
 */
package unnamed;

import com.brideza.enterprise.activity.VBCCampaignsMore;

public class FoldingCellToggler implements Runnable {

    public final VBCCampaignsMore activity;

    public FoldingCellToggler(VBCCampaignsMore activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A view's height is 0 before it is laid out, so the toggle is skipped until then.
        if (activity.foldingCell.getHeight() > 0) {
            activity.foldingCell.toggle(false); // close folding cell
        }
    }
}
