package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;

/**
 * Called once the group broadcast has been sent. The dialog itself has already relayed the
 * message to each member, shown the server's reply and closed, so the chat screen has nothing
 * left to do (the broadcast goes to the members one by one, not into this group's thread).
 */
public class BroadcastListener implements DialogBroadcastMsg.clickListener {
    public final ChatActivity activity;

    public BroadcastListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(String message) {
    }
}
