/*
 * Confirm-dialog callback for declining the notification. It reaches the preview activity through
 * the host PreviewVbcClickListener's previewVbc field and calls finishWithCardUpdated. The dialog
 * fragment argument goes unused.
 */
package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * No notification: the preview closes with the card marked as updated.
 */
public class NotifyReceiversNoListener implements DialogConfirm.clickListener {
    public final PreviewVbcClickListener host;

    public NotifyReceiversNoListener(PreviewVbcClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        PreviewNewVBC previewVbc = host.previewVbc;
        previewVbc.finishWithCardUpdated();
    }
}
