package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.dialogs.DialogAddReminder;

/**
 * A new count period (days, hours, minutes, weeks) swaps the wheel's values to that range.
 */
public class CountPeriodChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogAddReminder dialog;

    public CountPeriodChangeListener(DialogAddReminder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        DialogAddReminder.refreshWheel(dialog);
    }
}
