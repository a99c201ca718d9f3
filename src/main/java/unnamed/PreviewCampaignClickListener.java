/*
 * Opens a preview dialog for the activity's campaign. The campaign item is serialised to JSON with
 * Gson; in card mode the card title is passed as well, otherwise an empty string, and the
 * card-mode flag is passed too.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.google.gson.Gson;

public class PreviewCampaignClickListener implements View.OnClickListener
{
    public final VBCCampaignsMore activity;

    public PreviewCampaignClickListener(VBCCampaignsMore activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialogOkCampaign dialog = new DialogOkCampaign(
                activity,
                activity.getString(R.string.preview),
                VBCCampaignsMore.isCardMode(activity) ? VBCCampaignsMore.getCardItem(activity).card_title : "",
                new Gson().toJson(VBCCampaignsMore.getCampaignItem(activity)),
                VBCCampaignsMore.isCardMode(activity));

        // Clears the window's default background so that only the dialog's own layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
