/*
 * Confirm-dialog listener that, once the user confirms, has the given AddContactFragment show its
 * sender dialog through the static showSenderDialogFor.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.AddContactFragment;
import com.rey.material.app.DialogFragment;

public class AddContactDataListener implements DialogConfirm.clickListener {
    public final AddContactFragment fragment;

    public AddContactDataListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        AddContactFragment.showSenderDialogFor(fragment);
    }
}
