package unnamed;

import com.rey.material.app.DialogFragment;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;

/**
 * "Yes" on the close-without-saving question: leaves the card form, dropping the changes.
 */
public class ExitConfirmListener implements DialogConfirm.clickListener {
    public final AddNewUnivVBC activity;

    public ExitConfirmListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        activity.finish();
    }
}
