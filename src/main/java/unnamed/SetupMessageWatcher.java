/*
 * Keeps the beacon setup dialog's Save button in step with the message field. Every edit, whether
 * typed, pasted or deleted, ends in afterTextChanged, which has the dialog re-check its own state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogBeaconSetup;

/**
 * The message changed: Save is enabled only while there is one.
 */
public class SetupMessageWatcher implements TextWatcher {
    public final DialogBeaconSetup dialog;

    public SetupMessageWatcher(DialogBeaconSetup dialog) {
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
        dialog.updateSaveButton();
    }
}
