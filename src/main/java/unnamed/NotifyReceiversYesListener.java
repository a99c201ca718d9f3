package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * Yes to notifying the people who received the card: the server is told the card was edited.
 */
public class NotifyReceiversYesListener implements DialogConfirm.clickListener {
    public final PreviewVbcClickListener host;

    public NotifyReceiversYesListener(PreviewVbcClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        PreviewNewVBC previewVbc = host.previewVbc;
        previewVbc.notifyCardEdited();
    }
}
