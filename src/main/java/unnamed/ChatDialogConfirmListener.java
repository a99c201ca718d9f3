package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * When the confirm dialog reports confirmation, it asks the chat activity to delete the group. The
 * dialog fragment argument is not used.
 */
public class ChatDialogConfirmListener implements DialogConfirm.clickListener {

    public final ChatActivity activity;

    public ChatDialogConfirmListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        ChatActivity.invokeDeleteGroup(activity);
    }
}
