/*
 * Text watcher for the change-password dialog's current-password field. Each completed edit calls
 * the dialog's updateContinueState, the same call the new-password watcher makes. The before and
 * on-change hooks stay empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogChangePass;

/**
 * The current password changed: Continue is re-checked.
 */
public class OldPassWatcher implements TextWatcher {
    public final DialogChangePass dialog;

    public OldPassWatcher(DialogChangePass dialog) {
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
        dialog.updateContinueState();
    }
}
