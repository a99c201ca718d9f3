/*
 * No-button handler for the block-user bottom dialog; it refreshes the connection state of the
 * fragment reached through the owning listener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogBlockUser;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class BlockUserNoListener implements BottomDialogBlockUser.noClickListener {
    public final BlockUserConnectionListener owner;

    public BlockUserNoListener(BlockUserConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void buttonClicked() {
        // Uses the fragment stored in the owning listener.
        ContactsDetailsFragment.refreshConnectionState(owner.fragment);
    }
}
