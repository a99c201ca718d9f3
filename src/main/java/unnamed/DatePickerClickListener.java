/*
 * Opens a date picker for DialogOkSendVBC by passing its activity, its date and time fields and
 * the MM/dd/yyyy pattern to GlobalDialogs.showSimpleDatePickerDialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class DatePickerClickListener implements View.OnClickListener {
    public final DialogOkSendVBC dialog;

    public DatePickerClickListener(DialogOkSendVBC dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showSimpleDatePickerDialog(
            DialogOkSendVBC.getActivity(dialog),
            DialogOkSendVBC.getDatePick(dialog),
            "MM/dd/yyyy",
            DialogOkSendVBC.getTimePick(dialog)
        );
    }
}
