/*
 * Completes an edit of an additional-data entry once the server accepts it. The label and detail
 * that were sent are kept in fields, because the reply body is not read. On error the dialog stays
 * open behind an error dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogAdditionalData;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.AdditionalDataItem;

/**
 * Reply to an edit of additional data: the entry keeps its id, and the edited title and value go
 * to the dialog's listener.
 */
public class EditAdditionalResultListener implements ConnectionListener {
    public final DialogAdditionalData dialog;
    public final String label, detail;

    public EditAdditionalResultListener(DialogAdditionalData dialog, String label, String detail) {
        this.dialog = dialog;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogAdditionalData.getHostActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        // The dialog is dismissed even when no listener is set.
        dialog.dismiss();
        if (DialogAdditionalData.getListener(dialog) != null) {
            // The id comes from the entry the dialog was opened with, so the listener receives a
            // replacement for that same entry.
            String additionalId = DialogAdditionalData.getAdditionalData(dialog).getAdditional_id();
            DialogAdditionalData.getListener(dialog).buttonClicked(new AdditionalDataItem(additionalId, label, detail));
        }
    }
}
