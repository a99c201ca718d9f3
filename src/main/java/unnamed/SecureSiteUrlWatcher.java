package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

/**
 * The URL changed: Save is re-checked (a message and a full https URL are needed).
 */
public class SecureSiteUrlWatcher implements TextWatcher {
    public final DialogBeaconSecureSite dialog;

    public SecureSiteUrlWatcher(DialogBeaconSecureSite dialog) {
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
