/*
 * Text watcher on the value field of DialogAdditionalData that re-checks the save state after each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogAdditionalData;

/**
 * The value changed: Save is re-checked.
 */
public class ValueTextWatcher implements TextWatcher {
    public final DialogAdditionalData dialog;

    public ValueTextWatcher(DialogAdditionalData dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This is the only callback that acts; the other two are empty. It also fires on text set from
     * code, not only on typing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateSaveState();
    }
}
