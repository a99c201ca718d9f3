/*
 * Re-checks the pixel dialog's Continue button after each edit of the watched field. The two
 * earlier callbacks are left empty, so only the finished text is looked at.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogFacebookPixel;

/**
 * The pixel id changed: Continue is re-checked.
 */
public class PixelTextWatcher implements TextWatcher {
    public final DialogFacebookPixel dialog;

    public PixelTextWatcher(DialogFacebookPixel dialog) {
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
        dialog.updateContinueButton();
    }
}
