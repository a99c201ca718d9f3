package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * "Not now" on sharing the contact's info back: the send screen closes with the card's id.
 */
public class SendVbcNotNowListener implements DialogConfirm.clickListener {
    public final SendVbcConnectionListener host;

    public SendVbcNotNowListener(SendVbcConnectionListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        host.activity.finishWithCardId();
    }
}
