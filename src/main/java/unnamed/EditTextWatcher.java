/*
 * Keeps the dialog's Save button state in step with its text field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogEditText;

/**
 * Every edit re-checks whether Save may be enabled (only when input is required).
 */
public class EditTextWatcher implements TextWatcher {
    public final DialogEditText dialog;

    public EditTextWatcher(DialogEditText dialog) {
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
        // Only afterTextChanged acts, once for each edit and after the text has changed, so the
        // check sees the final text.
        dialog.updateSaveButton();
    }
}
