/*
 * Click handler that dismisses the radio selector dialog it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogRadioSelector;

public class RadioDialogDismissListener implements View.OnClickListener
{
    public final DialogRadioSelector dialog;

    public RadioDialogDismissListener(DialogRadioSelector dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
