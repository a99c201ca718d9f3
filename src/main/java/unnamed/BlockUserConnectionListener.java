/*
 * Handles the server reply to a block or unblock request from a contact's details screen. Errors
 * show a dialog. An unblock refreshes the connection state. A block decrements the global friend
 * request count and opens a bottom dialog whose yes and no listeners get this object, so they can
 * reach the fragment.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.BottomDialogBlockUser;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class BlockUserConnectionListener implements ConnectionListener {
    public final ContactsDetailsFragment fragment;
    public final boolean unblock;

    public BlockUserConnectionListener(ContactsDetailsFragment f, boolean unblock) {
        fragment = f;
        this.unblock = unblock;
    }

    @Override
    public void onError(String errorMessage) {

        // Uses the fragment's activity as the dialog context.
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String res) {
        // For an unblock, only the connection state is refreshed and no dialog is shown.
        if (unblock) ContactsDetailsFragment.refreshConnectionState(fragment);
        else {
            // This decrement happens before the dialog opens, whichever button is chosen.
            Global.FriendReqCount--;
            final BottomDialogBlockUser bdBlock = new BottomDialogBlockUser
                    (fragment.getActivity(), fragment.getString(R.string.ask_block_connection),
                            fragment.getString(R.string.msg_unblock_connection));

            // Both listeners receive this object so they can reach the fragment through it.
            bdBlock.setYesClickListener(new BlockUserYesListener(this));

            bdBlock.setNoClickListener(new BlockUserNoListener(this));

            bdBlock.show();
        }
    }
}
