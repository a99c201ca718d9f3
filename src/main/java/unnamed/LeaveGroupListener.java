/*
 * Confirm-dialog callback for leaving a group chat: once the user confirms, the chat activity
 * leaves the room; the dialog fragment passed in is unused.
 */
package unnamed;

import com.rey.material.app.DialogFragment;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;

public class LeaveGroupListener implements DialogConfirm.clickListener {
    public final ChatActivity activity;

    public LeaveGroupListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        activity.leaveChatRoom();
    }
}
