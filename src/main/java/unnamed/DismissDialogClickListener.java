/*
 * Closes the upgrade dialog when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;

public class DismissDialogClickListener implements View.OnClickListener {
    public final DialogUpgradeMoreCards dialog;

    public DismissDialogClickListener(DialogUpgradeMoreCards dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // The clicked view is ignored; every click only dismisses the dialog.
        dialog.dismiss();
    }
}
