package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;

/**
 * "Remind me" turns on the follow-up reminder: the header and the button give way to the reminder
 * settings, and Continue then reports the reminder (the close button turns it off again).
 */
public class OkSendReminderButtonListener implements View.OnClickListener {
    public final DialogOkSendVBC dialog;

    public OkSendReminderButtonListener(DialogOkSendVBC dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.remindAfterOpen = true;
        dialog.headerLayout.setVisibility(View.GONE);
        dialog.reminderButton.setVisibility(View.GONE);
        dialog.reminderLayout.setVisibility(View.VISIBLE);
    }
}
