package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * OK on the saved-settings message: the settings screen closes (its result is already RESULT_OK).
 */
public class SettingsConfirmListener implements DialogConfirm.clickListener {
    public final SettingsResponseListener host;

    public SettingsConfirmListener(SettingsResponseListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        host.activity.finish();
    }
}
