/*
 * Click handler for a dismiss button of DialogUpgradeMoreCards; it holds the dialog it was built
 * with and closes that one dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;

public class UpgradeMoreCardsDismissClickListener implements View.OnClickListener {
	/**
	 * Set once by the constructor, so each click closes the same dialog instance.
	 */
	public final DialogUpgradeMoreCards dialog;

	public UpgradeMoreCardsDismissClickListener(DialogUpgradeMoreCards dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closing the dialog is this button's only effect.
		dialog.dismiss();
	}
}
