/*
 * When data is entered, calls SendVBCActivity.finishWithCardIdFor on the activity captured at
 * construction. The DialogFragment argument is not used.
 */
package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ConfirmClickHandler implements DialogConfirm.clickListener {

    public final SendVBCActivity activity;

    public ConfirmClickHandler(SendVBCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        SendVBCActivity.finishWithCardIdFor(activity);
    }
}
