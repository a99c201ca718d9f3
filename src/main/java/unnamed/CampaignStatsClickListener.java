/*
 * Starts VBCMoreActivity with two extras: FRAGMENT_SHOW, holding the campaign stats fragment's tag
 * to name the screen, and CAMPAIGN_ID, taken from the activity's current campaign item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

/**
 * "Stats" on a campaign's actions: shows the views chart of this campaign.
 */
public class CampaignStatsClickListener implements View.OnClickListener {
    public final VBCCampaignsMore activity;

    public CampaignStatsClickListener(VBCCampaignsMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCCampaignStatsFragment.TAG);
        // The id is read at click time, so it follows whichever campaign item the activity holds
        // at that moment.
        intent.putExtra("CAMPAIGN_ID", VBCCampaignsMore.getCampaignItem(activity).getCampaign_id());
        activity.startActivity(intent);
    }
}
