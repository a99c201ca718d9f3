package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;

/**
 * Confirm is enabled only while a password is typed and the terms box is checked.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final DialogUpgradeMoreCards dialog;

    public PasswordTextWatcher(DialogUpgradeMoreCards dialog) {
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
        dialog.updateConfirmState();
    }
}
