/*
 * Click handler for the dialog's confirm button: it dismisses first, then passes the clicked view
 * to the yes listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkCampaign;

public class OkCampaignClickListener implements View.OnClickListener {
    public final DialogOkCampaign dialog;

    public OkCampaignClickListener(DialogOkCampaign campaign) {
        dialog = campaign;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // With no yes listener set, the click only dismisses.
        if (DialogOkCampaign.getYesClickListener(dialog) != null) {
            DialogOkCampaign.getYesClickListener(dialog).buttonClicked(view);
        }
    }
}
