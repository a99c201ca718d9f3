/*
 * A button callback for a folder chooser's material dialog that closes the dialog it is invoked
 * on.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;

public class DialogDismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        // Dismisses whichever dialog called back, whatever action was pressed; the stored chooser
        // is not consulted.
        materialDialog.dismiss();
    }
    public final FolderChooserDialog folderChooserDialog;

    public DialogDismissListener(FolderChooserDialog folderChooserDialog) {
        this.folderChooserDialog = folderChooserDialog;
    }
}
