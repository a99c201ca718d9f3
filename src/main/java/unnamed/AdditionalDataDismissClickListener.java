/*
 * Closes the given DialogAdditionalData by calling dismiss each time the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAdditionalData;

public class AdditionalDataDismissClickListener implements View.OnClickListener {

    public final DialogAdditionalData dialog;

    public AdditionalDataDismissClickListener(DialogAdditionalData dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
