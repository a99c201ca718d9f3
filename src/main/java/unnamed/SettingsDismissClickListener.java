package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSettings;

/**
 * On click, it dismisses the held settings dialog.
 */
public class SettingsDismissClickListener implements View.OnClickListener {
    public final DialogSettings dialog;

    public SettingsDismissClickListener(DialogSettings dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
