/*
 * Confirm-dialog listener that, when the user confirms, ignores the dialog passed in and calls
 * BeaconMoreFragment.handleConfirmed for the stored fragment.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.rey.material.app.DialogFragment;

public class BeaconMoreConfirmListener implements DialogConfirm.clickListener {

    public final BeaconMoreFragment fragment;

    public BeaconMoreConfirmListener(BeaconMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        BeaconMoreFragment.handleConfirmed(fragment);
    }
}
