/*
 * On click, passes the dialog's report settings to its yes listener when one is set, then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogSettings;

public class DialogSettingsClickListener implements View.OnClickListener {
    public final DialogSettings dialog;

    public DialogSettingsClickListener(DialogSettings settings) {
        this.dialog = settings;
    }

    @Override
    public void onClick(View v) {
        if (DialogSettings.getYesListener(dialog) != null) {
            // Only the individual radio button gives "individual"; any other checked id, including
            // none at all, gives "daily_summary".
            String report_type = (DialogSettings.getViewAsGroup(dialog).getCheckedRadioButtonId() == R.id.radio_individual ?
                    "individual" : "daily_summary");
            // Each switch is sent as "1" when checked and "0" otherwise.
            DialogSettings.getYesListener(dialog).buttonClicked(report_type, DialogSettings.getHourText(dialog),
                    (DialogSettings.getNotifSwitch(dialog).isChecked() ? "1" : "0"),
                    (DialogSettings.getEmailSwitch(dialog).isChecked() ? "1" : "0"));
        }
        // Dismisses whether or not a listener was set.
        dialog.dismiss();
    }
}
