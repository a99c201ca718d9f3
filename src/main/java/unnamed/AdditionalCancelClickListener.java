/*
 * Click handler that holds a single DialogAdditionalData and dismisses it on click, no matter
 * which view fired the click.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAdditionalData;

/**
 * Cancel closes the dialog without saving.
 */
public class AdditionalCancelClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final DialogAdditionalData dialog;

    public AdditionalCancelClickListener(DialogAdditionalData dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
