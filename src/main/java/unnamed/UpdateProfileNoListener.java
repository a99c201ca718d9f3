/*
 * Declining the profile-update confirmation finishes the preview activity held by the host click
 * listener.
 */
package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * No profile update: the preview closes.
 */
public class UpdateProfileNoListener implements DialogConfirm.clickListener {
    public final PreviewVbcClickListener host;

    public UpdateProfileNoListener(PreviewVbcClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        // The preview is read from the host at click time; the dialog fragment argument is not
        // used.
        PreviewNewVBC previewVbc = host.previewVbc;
        previewVbc.finish();
    }
}
