/*
 * When the confirmation dialog reports entered data, deletes the follow-up through the reminder
 * fragment held by the host click listener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsReminderFragment;
import com.rey.material.app.DialogFragment;

public class ContactsReminderConfirmListener implements DialogConfirm.clickListener {
    public final DeleteReminderClickListener host;

    public ContactsReminderConfirmListener(DeleteReminderClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        ContactsReminderFragment.callDeleteFollowUp(host.fragment);
    }
}
