package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.rey.material.app.DialogFragment;

/**
 * Confirm-dialog callback: when dataEntered fires, it calls SendVBCFragment.invokeFinish on the
 * fragment it was built with.
 */
public class ConfirmRefreshListener implements DialogConfirm.clickListener {
    public final SendVBCFragment owner;

    public ConfirmRefreshListener(SendVBCFragment sendVBCFragment) {
        this.owner = sendVBCFragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        SendVBCFragment.invokeFinish(this.owner);
    }
}
