/*
 * Click handler that dismisses the campaign custom-text dialog it was created with, whichever view
 * triggers it.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogCampaignCustomText;

public class CustomTextCloseClickListener implements View.OnClickListener {
    public final DialogCampaignCustomText dlg;

    public CustomTextCloseClickListener(DialogCampaignCustomText context) {
        this.dlg = context;
    }

    @Override
    public void onClick(View paramView) {
        this.dlg.dismiss();
    }
}
