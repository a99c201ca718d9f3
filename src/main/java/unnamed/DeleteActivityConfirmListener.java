/*
 * Runs the deletion of one activity item once the user accepts the confirmation dialog.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;
import com.rey.material.app.DialogFragment;

public class DeleteActivityConfirmListener implements DialogConfirm.clickListener {
    public final ActivityItem item;
    public final ActivityFragment fragment;

    public DeleteActivityConfirmListener(ActivityFragment fragment, ActivityItem item) {
        this.fragment=fragment;
        this.item=item;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        // The dialog argument is not used; the fragment does the deletion.
        ActivityFragment.deleteActivity(fragment, item);
    }
}
