/*
 * Makes the dialog's checkboxes act as a single choice. Any change first unchecks every field
 * through invokeUncheckAll, then gives this listener's checkbox the new checked state.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;

public class CampaignFieldCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final DialogCampaignCustomField dialog;
    public final CheckBox checkBox;

    public CampaignFieldCheckListener(DialogCampaignCustomField dialog, CheckBox checkBox)
    {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        DialogCampaignCustomField.invokeUncheckAll(dialog);
        // Restores the state that invokeUncheckAll just cleared.
        checkBox.setChecked(isChecked);
    }
}
