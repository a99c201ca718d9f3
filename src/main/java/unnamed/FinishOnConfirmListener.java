/*
 * Reaches the Activity through the activity field of the SettingsResponseListener it holds and
 * calls finish() on it each time dataEntered fires.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * Finishes the activity when the user confirms the dialog.
 */

public class FinishOnConfirmListener implements DialogConfirm.clickListener {

    public final SettingsResponseListener activity;

    public FinishOnConfirmListener(SettingsResponseListener activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        activity.activity.finish();
    }

}
