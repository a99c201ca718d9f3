package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.AddNewCampaign;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.google.gson.Gson;

/**
 * Opens AddNewCampaign for the fragment's card (or reward link); the new campaign comes back to
 * VBCCampaignsFragment.onActivityResult under request code 9001.
 */
public class AddCampaignClickListener implements View.OnClickListener {
    public final VBCCampaignsFragment fragment;

    public AddCampaignClickListener(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        Intent intent = new Intent(fragment.getActivity(), AddNewCampaign.class);
        if (VBCCampaignsFragment.isCardMode(fragment)) {
            intent.putExtra("CARD_ITEM", gson.toJson(VBCCampaignsFragment.getCardItem(fragment)));
            // With a beacon, the created campaign is returned here so the beacon setup can follow.
            intent.putExtra("IS_FROM_BEACON", VBCCampaignsFragment.getBeaconItem(fragment) != null);
        } else {
            intent.putExtra("INVITE_LINK", gson.toJson(VBCCampaignsFragment.getInviteLink(fragment)));
        }
        fragment.startActivityForResult(intent, 9001);
    }
}
