package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.model.BeaconTargetingItem;

import java.util.ArrayList;

/**
 * Save hands the schedule to the caller: start and end time as "HH:mm" (from the fields' tags;
 * a cleared time is left out) and the chosen days of the week (1 = first day of the list).
 */
public class ScheduleSaveClickListener implements View.OnClickListener {
    public final DialogBeaconSchedule dialog;

    public ScheduleSaveClickListener(DialogBeaconSchedule dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String start = dialog.startTimeEdit.getTag() == null ? "" : dialog.startTimeEdit.getTag().toString();
        String end = dialog.endTimeEdit.getTag() == null ? "" : dialog.endTimeEdit.getTag().toString();
        BeaconTargetingItem item = new BeaconTargetingItem(
                Global.isDataExist(start) ? start : null,
                Global.isDataExist(end) ? end : null,
                new ArrayList<Integer>(dialog.selectedDays));
        dialog.dismiss();
        if (dialog.yesClickListener != null) {
            dialog.yesClickListener.buttonClicked(item);
        }
    }
}
