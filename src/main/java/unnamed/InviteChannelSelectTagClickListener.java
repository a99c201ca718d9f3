/*
 * On click, opens a new tag selection dialog on the invite channel dialog's activity, with an
 * InfoClickHandler bound to this listener as its info click listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.dialogs.DialogSelectTag;

public class InviteChannelSelectTagClickListener implements View.OnClickListener {

    public final DialogInviteChannel channel;

    public InviteChannelSelectTagClickListener(DialogInviteChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // Each click builds and shows a separate dialog instance.
        DialogSelectTag dialogSelectTag = new DialogSelectTag(DialogInviteChannel.getActivity(channel));
        dialogSelectTag.setInfoClickListener(new InfoClickHandler(this));
        dialogSelectTag.show();
    }
}
