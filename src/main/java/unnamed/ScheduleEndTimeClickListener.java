package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * Opens the time picker (with Clear) for the schedule's end time.
 */
public class ScheduleEndTimeClickListener implements View.OnClickListener {
    public final DialogBeaconSchedule dialog;

    public ScheduleEndTimeClickListener(DialogBeaconSchedule dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showTimePickerNeutralDialog(dialog.activity, dialog.endTimeEdit);
    }
}
