package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * Yes to completing the profile: the profile is updated from the card.
 */
public class UpdateProfileYesListener implements DialogConfirm.clickListener {
    public final PreviewVbcClickListener host;

    public UpdateProfileYesListener(PreviewVbcClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        PreviewNewVBC previewVbc = host.previewVbc;
        previewVbc.updateProfile();
    }
}
