/*
 * Opens the add-reminder dialog for the fragment's contact and attaches a yes listener that
 * reaches back to the fragment through this object.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class ReminderButtonListener implements View.OnClickListener {
    public final ContactsReminderFragment fragment;

    public ReminderButtonListener(ContactsReminderFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View v) {
        DialogAddReminder dialog=new DialogAddReminder (fragment.getActivity(), ContactsReminderFragment.getContact(fragment));
        dialog.setYesClickListener(new ReminderYesListener(this));
        // With a transparent window background only the dialog's own layout shows; the background
        // is set before show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
