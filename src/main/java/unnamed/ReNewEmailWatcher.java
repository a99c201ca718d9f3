/*
 * Watches the repeated-email field and, after each edit, asks the dialog to recompute whether
 * Continue is enabled; the other two hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogChangeEmail;

/**
 * The repeated new email changed: Continue is re-checked (both entries must match).
 */
public class ReNewEmailWatcher implements TextWatcher {
    public final DialogChangeEmail dialog;

    public ReNewEmailWatcher(DialogChangeEmail dialog) {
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
        // This runs after the text has settled, so the dialog compares the complete entries.
        dialog.updateContinueState();
    }
}
