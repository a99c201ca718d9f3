/*
 * Opens a multi-choice week-day dialog with the schedule dialog's stored days preselected, and
 * hands the user's choice to WeekDaysChoiceCallback.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;

public class DayOfWeekClickListener implements View.OnClickListener {
    public final DialogBeaconSchedule dialog;

    public DayOfWeekClickListener(DialogBeaconSchedule dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The stored days are 1-based, the list indices are 0-based
        Integer[] selectedIndices = new Integer[DialogBeaconSchedule.getSelectedDays(dialog).size()];

        // Example: stored days [1, 3] preselect list rows 0 and 2. The list is read again on each
        // pass, so it must not change while this loop runs.
        for (int i = 0; i < DialogBeaconSchedule.getSelectedDays(dialog).size(); i++) {
            int sForSplit = DialogBeaconSchedule.getSelectedDays(dialog).get(i);
            selectedIndices[i] = sForSplit - 1;
        }

        // The rows come from R.array.week_days, so their order must line up with the day numbers
        // the schedule stores.
        new MaterialDialog.Builder(DialogBeaconSchedule.getDialogContext(dialog))
                .title(R.string.day_of_week)
                .items(R.array.week_days)
                .itemsCallbackMultiChoice(selectedIndices, new WeekDaysChoiceCallback(this))
                .negativeText(R.string.cancel)
                .positiveText(R.string.choose)
                .theme(Theme.LIGHT)
                .show();
    }
}
