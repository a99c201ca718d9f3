/*
 * When the confirmation dialog is accepted, shares the contact through the SendVBCFragment held by
 * the owning CardShareSendListener; the dialog argument is not used.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.rey.material.app.DialogFragment;

public class SendVBCConfirmListener implements DialogConfirm.clickListener {

    public final CardShareSendListener owner;

    public SendVBCConfirmListener(CardShareSendListener cardShareSendListener) {
        owner = cardShareSendListener;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        SendVBCFragment.invokeShareContact(owner.fragment);
    }
}
