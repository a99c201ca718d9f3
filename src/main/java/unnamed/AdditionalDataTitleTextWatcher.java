/*
 * Text watcher for the dialog's label field: after each edit it asks the dialog to re-evaluate
 * Save, and the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogAdditionalData;

/**
 * The label changed: Save is re-checked.
 */
public class AdditionalDataTitleTextWatcher implements TextWatcher {
    public final DialogAdditionalData dialog;

    public AdditionalDataTitleTextWatcher(DialogAdditionalData dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including one that clears the field, and the field already
        // holds the new text when updateSaveState is called.
        dialog.updateSaveState();
    }
}
