/*
 * On click, closes the activity's bottom sheet at once and opens a reminder dialog for the
 * currently selected contact.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogAddReminder;

public class ChatReminderClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatReminderClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.getBottomSheet(activity).dismissImmediately();
        Dialog dialog = new DialogAddReminder(activity, ChatActivity.getSelectedContact(activity));
        // The transparent background is set before show, so the dialog appears with it from its
        // first frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
