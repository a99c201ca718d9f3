package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;

/**
 * Click listener that dismisses the campaign custom-field dialog it was built with, whichever view
 * was clicked.
 */
public class CustomFieldDismissListener implements View.OnClickListener {
    public final DialogCampaignCustomField dialog;

    public CustomFieldDismissListener(DialogCampaignCustomField dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
