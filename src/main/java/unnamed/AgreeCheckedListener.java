/*
 * Links the agreement checkbox to DialogUpgradeMoreCards by forwarding each change, on or off, to
 * the dialog's static accessUpdateConfirmState hook.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;

/**
 * Ticking or clearing the agreement re-checks whether Confirm may be enabled.
 */
public class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogUpgradeMoreCards dialog;

    public AgreeCheckedListener(DialogUpgradeMoreCards dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not passed on, so the dialog's own state decides Confirm.
        DialogUpgradeMoreCards.accessUpdateConfirmState(dialog);
    }
}
