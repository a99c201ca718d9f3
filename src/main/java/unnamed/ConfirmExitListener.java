package unnamed;

import com.rey.material.app.DialogFragment;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;

/**
 * "Yes" on the close-without-saving question: leaves the card form, dropping the changes.
 */
public class ConfirmExitListener implements DialogConfirm.clickListener {
    public final AddNewVBC activity;

    public ConfirmExitListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        activity.finish();
    }
}
