package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogRadioSelector;

/**
 * Cancel keeps the account: the survey closes without an answer.
 */
public class RadioSelectorCancelListener implements View.OnClickListener {
    public final DialogRadioSelector dialog;

    public RadioSelectorCancelListener(DialogRadioSelector dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
