/*
 * Closes the given add-reminder dialog when the view it is attached to is clicked, and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAddReminder;

public class ReminderDismissListener implements View.OnClickListener {
    public final DialogAddReminder dialog;

    public ReminderDismissListener(DialogAddReminder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
