/*
 * On click, opens GlobalDialogs' neutral time picker with the schedule dialog's activity and the
 * value getStartTimeEdit returns. Both are read through static accessors each time a click
 * happens, not stored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class BeaconScheduleClickListener implements View.OnClickListener {

    public final DialogBeaconSchedule dialog;

    public BeaconScheduleClickListener(DialogBeaconSchedule dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GlobalDialogs.showTimePickerNeutralDialog(DialogBeaconSchedule.getActivity(dialog), DialogBeaconSchedule.getStartTimeEdit(dialog));

    }
}
