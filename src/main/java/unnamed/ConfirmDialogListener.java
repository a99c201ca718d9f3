/*
 * When the confirm dialog reports entered data, runs back navigation on the activity held by the
 * owning FeedbackResultListener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ConfirmDialogListener implements DialogConfirm.clickListener {
    public final FeedbackResultListener owner;

    public ConfirmDialogListener(FeedbackResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void dataEntered(DialogFragment materialDialog) {
        owner.activity.onBackPressed();
    }
}
