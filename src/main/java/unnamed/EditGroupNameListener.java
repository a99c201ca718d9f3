package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogEditText;

/**
 * New name entered for the group chat: sends the rename to the server.
 */
public class EditGroupNameListener implements DialogEditText.clickListener {
    public final ChatActivity activity;

    public EditGroupNameListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(String text) {
        activity.changeGroupName(text);
    }
}
