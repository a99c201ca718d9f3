/*
 * Confirmation callback: accepting the dialog starts the fragment's beacon-stats reset request.
 * The dialog fragment passed in is not used here.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;
import com.rey.material.app.DialogFragment;

/**
 * Yes to resetting all of the beacon's stats.
 */
public class ResetConfirmListener implements DialogConfirm.clickListener {
    public final VBCCampaignStatsFragment fragment;

    public ResetConfirmListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        fragment.resetBeaconStats();
    }
}
