/*
 * Confirm handler for DialogUpgradeMoreCards. It hides the soft keyboard, dismisses the dialog,
 * then passes the password field's text to the dialog's yes listener if one is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;

public class UpgradeDialogClickListener implements View.OnClickListener {

    public final DialogUpgradeMoreCards dialog;

    public UpgradeDialogClickListener(DialogUpgradeMoreCards dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden only when a view has focus, because that view's window token is
        // needed. Focus is read before dismiss.
        if (dialog.getCurrentFocus() != null) {
            InputMethodManager inputManager2 = (InputMethodManager) DialogUpgradeMoreCards.getActivity(dialog).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager2.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
        dialog.dismiss();
        if (DialogUpgradeMoreCards.getYesClickListener(dialog) != null) {
            // The password text is read after dismiss, from the field reference the dialog still
            // holds.
            DialogUpgradeMoreCards.getYesClickListener(dialog).buttonClicked(DialogUpgradeMoreCards.getPasswordField(dialog).getText().toString());
        }
    }
}
