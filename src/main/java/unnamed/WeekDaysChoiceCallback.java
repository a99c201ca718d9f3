package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen week days become the schedule's days (list index 0 is stored as day 1) and are
 * listed in the days field.
 */
public class WeekDaysChoiceCallback implements MaterialDialog.ListCallbackMultiChoice {
    public final DayOfWeekClickListener host;

    public WeekDaysChoiceCallback(DayOfWeekClickListener host) {
        this.host = host;
    }

    @Override
    public boolean onSelection(MaterialDialog materialDialog, Integer[] which, CharSequence[] text) {
        List<Integer> days = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < which.length; i++) {
            days.add(which[i] + 1);
            label.append(text[i]);
            if (i < which.length - 1) {
                label.append(", ");
            }
        }
        host.dialog.selectedDays = days;
        host.dialog.daysEdit.setText(label);
        return true;
    }
}
