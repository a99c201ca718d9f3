/*
 * When dataEntered is called, it runs TheirSharedCardActivity.callSendContactRequest on the
 * activity given at construction. The dialog argument is ignored.
 */
package unnamed;

import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class TheirCardDialogListener implements DialogConfirm.clickListener
{
    public final TheirSharedCardActivity activity;
    public TheirCardDialogListener(TheirSharedCardActivity activityP)
    {
        activity = activityP;
    }

    @Override
    public void dataEntered(DialogFragment aDialog) {
        TheirSharedCardActivity.callSendContactRequest(activity);
    }
}
