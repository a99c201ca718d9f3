/*
 * On click, submits the dialog's additional data as a new entry when the dialog has none yet, and
 * as an edit of the existing data otherwise.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAdditionalData;

public class AdditionalDataClickListener implements View.OnClickListener {
    public final DialogAdditionalData dialog;

    public AdditionalDataClickListener(DialogAdditionalData dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogAdditionalData.getAdditionalData(dialog) == null)
            DialogAdditionalData.submitNew(dialog);
        else
            DialogAdditionalData.submitEdit(dialog);
    }
}
