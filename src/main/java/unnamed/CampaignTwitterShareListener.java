package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.brideza.enterprise.model.CampaignListItem;

/**
 * Shares the campaign on Twitter through its web intent, with the campaign name as text and its
 * link as url (the Facebook button does the same through the Facebook share dialog).
 */
public class CampaignTwitterShareListener implements View.OnClickListener {
    public final DialogOkCampaign dialog;

    public CampaignTwitterShareListener(DialogOkCampaign dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CampaignListItem campaign = DialogOkCampaign.getCampaign(dialog);
        Uri tweetUri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", campaign.getName())
                .appendQueryParameter("url", campaign.getCampaign_url())
                .build();
        DialogOkCampaign.getActivity(dialog).startActivity(new Intent(Intent.ACTION_VIEW, tweetUri));
    }
}
