/*
 * Receives the tag broadcast dialog's callback and does nothing with it; the message and the
 * stored fragment are both unused, so confirming has no effect.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;

public class TagDialogYesListener implements DialogBroadcastMsg.clickListener {

    public final BroadcastGroupTagsFragment fragment;

    public TagDialogYesListener(BroadcastGroupTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(String msg) {
        // Nothing to do
    }
}
