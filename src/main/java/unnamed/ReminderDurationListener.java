package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.ActivityFragment;

/**
 * A snooze length picked for the follow-up reminder: the reminder moves that far ahead ("Tomorrow"
 * is 24 hours), and the dialog closes.
 */
public class ReminderDurationListener implements DialogString.clickListener {
    public final ActivityFragment fragment;
    public final DialogString dialog;

    public ReminderDurationListener(ActivityFragment fragment, DialogString dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void buttonClicked(String item) {
        int minutes;
        switch (item) {
            case "15 minutes":
                minutes = 15;
                break;
            case "30 minutes":
                minutes = 30;
                break;
            case "1 hour":
                minutes = 60;
                break;
            default: // "Tomorrow"
                minutes = 24 * 60;
                break;
        }
        fragment.snooze(minutes);
        dialog.dismiss();
    }
}
