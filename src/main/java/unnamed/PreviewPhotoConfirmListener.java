/*
 * Confirm handler for deleting a previewed photo; it passes the photo's URI to the dialog's delete
 * listener and then closes the dialog.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogPreviewPhoto;
import com.rey.material.app.DialogFragment;

public class PreviewPhotoConfirmListener implements DialogConfirm.clickListener {
    public final DialogPreviewPhoto dialog;

    public PreviewPhotoConfirmListener(DialogPreviewPhoto d) {
        dialog = d;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        // With no delete listener set, confirming does nothing and the preview stays open.
        if (DialogPreviewPhoto.getDeleteListener(dialog) != null) {
            DialogPreviewPhoto.getDeleteListener(dialog).buttonClicked(DialogPreviewPhoto.getPhotoUri(dialog));
            dialog.dismiss();
        }
    }
}
