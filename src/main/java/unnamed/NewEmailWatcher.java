/*
 * Text watcher for the change-email dialog's new-email field. The before and on-change hooks are
 * empty; after each edit it calls the dialog's updateContinueState, without passing the edited
 * text along.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogChangeEmail;

/**
 * The new email changed: Continue is re-checked.
 */
public class NewEmailWatcher implements TextWatcher {
    public final DialogChangeEmail dialog;

    public NewEmailWatcher(DialogChangeEmail dialog) {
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
