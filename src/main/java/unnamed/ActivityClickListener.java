/*
 * Opens VBCMoreActivity on the activity feed of the campaign shown in VBCCampaignsMore.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.google.gson.Gson;

/**
 * "Activity" on a campaign's actions: shows the activity feed of this campaign.
 */
public class ActivityClickListener implements View.OnClickListener {
    public final VBCCampaignsMore activity;

    public ActivityClickListener(VBCCampaignsMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VBCMoreActivity.class);
        // The extras name the fragment to show by its TAG and carry the current campaign
        // serialized to a JSON string.
        intent.putExtra("FRAGMENT_SHOW", ActivityFragment.TAG);
        intent.putExtra("CARD_CAMPAIGN", new Gson().toJson(VBCCampaignsMore.getCampaignItem(activity)));
        activity.startActivity(intent);
    }
}
