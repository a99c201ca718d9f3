/*
 * When the confirm dialog reports entered data, runs PreviewNewVBC's profile update for the
 * previewVbc held by the wrapped PreviewVbcClickListener.
 */
package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class PreviewDialogListener implements DialogConfirm.clickListener {

    public final PreviewVbcClickListener listener;

    public PreviewDialogListener(PreviewVbcClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        PreviewNewVBC.runUpdateProfile(listener.previewVbc);
    }
}
