/*
 * On click, dismisses the campaign confirmation dialog and then tells the yes-listener, if one is
 * set, passing null. The listener is called only after dismiss has been called.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkCampaign;

public class CampaignDialogClickListener implements View.OnClickListener {

    public final DialogOkCampaign dialog;

    public CampaignDialogClickListener(DialogOkCampaign dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();

        // Notify the listener, if one is set
        if (DialogOkCampaign.getYesClickListener(dialog) != null) {
            DialogOkCampaign.getYesClickListener(dialog).buttonClicked(null);
        }
    }
}
