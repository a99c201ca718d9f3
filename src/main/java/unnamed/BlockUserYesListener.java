package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogBlockUser;

/**
 * After a declined request, "yes" to blocking blocks the user as well.
 */
public class BlockUserYesListener implements BottomDialogBlockUser.yesClickListener {
    public final BlockUserConnectionListener owner;

    public BlockUserYesListener(BlockUserConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void buttonClicked() {
        owner.fragment.blockUser();
    }
}
