package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogPreviewPhoto;

/**
 * Saves the shown photo to the device once it has loaded.
 */
public class PreviewPhotoSaveListener implements View.OnClickListener {
    public final DialogPreviewPhoto dialog;

    public PreviewPhotoSaveListener(DialogPreviewPhoto dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.savePhoto();
    }
}
