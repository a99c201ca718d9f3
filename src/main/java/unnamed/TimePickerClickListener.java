/*
 * Opens the GlobalDialogs time picker, passing it the activity and the getTimePick value of the
 * DialogOkSendVBC.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class TimePickerClickListener implements View.OnClickListener {
    public final DialogOkSendVBC dialog;

    public TimePickerClickListener(DialogOkSendVBC dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showTimePickerDialog(DialogOkSendVBC.getActivity(dialog), DialogOkSendVBC.getTimePick(dialog));
    }
}
