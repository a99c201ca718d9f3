package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.doodle.android.chips.ChipsView;

import java.util.List;

/**
 * After members were invited to the open group, the group's contact info is reloaded so the new
 * members are in the member list.
 */
public class InviteMembersListener implements DialogInviteGroupChat.clickListener {
    public final ChatActivity activity;

    public InviteMembersListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(String roomName, String subject, List<ChipsView.Chip> users) {
        activity.loadContactInfo();
    }
}
