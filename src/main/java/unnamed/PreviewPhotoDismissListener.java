/*
 * Click handler that closes its DialogPreviewPhoto; the clicked view is ignored, so it can be
 * attached to any view.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogPreviewPhoto;

public class PreviewPhotoDismissListener implements View.OnClickListener {

    public final DialogPreviewPhoto dialog;

    public PreviewPhotoDismissListener(DialogPreviewPhoto imageDialog) {
        this.dialog = imageDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
