package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogChangePass;

/**
 * The repeated new password changed: Continue is re-checked (the two new entries must match).
 */
public class ReNewPassWatcher implements TextWatcher {
    public final DialogChangePass dialog;

    public ReNewPassWatcher(DialogChangePass dialog) {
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
