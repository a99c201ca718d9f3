package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.rey.material.app.DialogFragment;

/**
 * "Delete" in the delete-card confirmation: deletes the card on the server.
 */
public class DeleteCardConfirmListener implements DialogConfirm.clickListener {
    public final VBCMoreFragment fragment;

    public DeleteCardConfirmListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        fragment.deleteCard();
    }
}
