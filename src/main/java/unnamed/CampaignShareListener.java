/*
 * Opens the Facebook share dialog for the campaign held by a DialogOkCampaign, using its name as
 * the title and its campaign URL as the link.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class CampaignShareListener implements View.OnClickListener {

    public final DialogOkCampaign campaign;

    public CampaignShareListener(DialogOkCampaign campaign) {
        this.campaign=campaign;
    }

    @Override
    public void onClick(View v) {
        // Title and link are read from the campaign at click time, so changes made after this
        // listener was attached are the ones shared.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(DialogOkCampaign.getCampaign(campaign).getName())
                .setContentUrl(Uri.parse(DialogOkCampaign.getCampaign(campaign).getCampaign_url()))
                .build();

        ShareDialog.show(DialogOkCampaign.getActivity(campaign),content);

    }
}
