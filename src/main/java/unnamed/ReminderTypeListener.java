/*
 * Radio group listener that switches the reminder dialog between its standard and advanced
 * layouts. The checked option's layout becomes visible and the other is set to GONE, so it takes
 * no space.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogAddReminder;

public class ReminderTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogAddReminder reminder;

    public ReminderTypeListener(DialogAddReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id, including -1 when the selection is cleared, matches no case and leaves
        // both layouts as they are.
        switch (checkedId){
            case R.id.radio_standard:
                DialogAddReminder.getStandardLayout(reminder).setVisibility(View.VISIBLE);
                DialogAddReminder.getAdvancedLayout(reminder).setVisibility(View.GONE);
                break;
            case R.id.radio_advanced:
                DialogAddReminder.getStandardLayout(reminder).setVisibility(View.GONE);
                DialogAddReminder.getAdvancedLayout(reminder).setVisibility(View.VISIBLE);
                break;
        }
    }
}
