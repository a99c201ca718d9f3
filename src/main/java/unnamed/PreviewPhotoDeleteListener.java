package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogPreviewPhoto;

/**
 * Delete asks for confirmation first; the confirmed delete goes to the caller's delete listener.
 */
public class PreviewPhotoDeleteListener implements View.OnClickListener {
    public final DialogPreviewPhoto dialog;

    public PreviewPhotoDeleteListener(DialogPreviewPhoto dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showDeleteConfirm();
    }
}
