/*
 * Passes the remarks, diff, date and time from the reminder dialog unchanged to
 * ContactsReminderFragment.callEditFollowUp, for the fragment held by the EditClickListener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class ReminderDialogListener implements DialogAddReminder.clickListener {

    public final EditClickListener holder;

    public ReminderDialogListener(EditClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String remarks, int diff, String date, String time) {
        ContactsReminderFragment.callEditFollowUp(this.holder.fragment, remarks, diff, date, time);
    }
}
