/*
 * On click, opens a tag selection dialog on the invite dialog's activity. Its info click is routed
 * to a TagSelectionListener that holds this listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.DialogSelectTag;

public class InviteGroupChatClickListener implements View.OnClickListener {

    public final DialogInviteGroupChat dialog;

    public InviteGroupChatClickListener(DialogInviteGroupChat dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogSelectTag dstag = new DialogSelectTag(DialogInviteGroupChat.getActivity(dialog));

        dstag.setInfoClickListener(new TagSelectionListener(InviteGroupChatClickListener.this));

        dstag.show();
    }
}
