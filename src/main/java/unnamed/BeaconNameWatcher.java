/*
 * Keeps the rename dialog's Save state in step with the name field by rechecking it after each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.DialogBeaconRename;

/**
 * Save follows the name field: enabled only while a name is typed.
 */
public class BeaconNameWatcher implements TextWatcher {
    public final DialogBeaconRename activity;

    public BeaconNameWatcher(DialogBeaconRename activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, once per edit after the new text is applied. updateSaveState
        // makes the enable decision itself.
        activity.updateSaveState();
    }
}
