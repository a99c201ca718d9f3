/*
 * Click handler in DialogAddReminder. It opens a simple date picker for the dialog's activity,
 * passing the dialog's date and time pick fields and the MM/dd/yyyy format.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class ReminderDateClickListener implements View.OnClickListener {

   public final DialogAddReminder dialog;

   public ReminderDateClickListener(DialogAddReminder dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      GlobalDialogs.showSimpleDatePickerDialog(DialogAddReminder.getActivity(this.dialog), DialogAddReminder.getDatePick(this.dialog), "MM/dd/yyyy", DialogAddReminder.getTimePick(this.dialog));
   }

}
