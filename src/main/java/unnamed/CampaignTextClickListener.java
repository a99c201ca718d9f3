/*
 * Click handler that triggers the save action of the held DialogCampaignCustomText through its
 * static invokeSave.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogCampaignCustomText;

public class CampaignTextClickListener implements View.OnClickListener {
    public final DialogCampaignCustomText dialog;

    public CampaignTextClickListener(DialogCampaignCustomText dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogCampaignCustomText.invokeSave(dialog);
    }
}
