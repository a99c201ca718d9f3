package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsRes;
import com.brideza.enterprise.model.CampaignListItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Handles the server reply for card campaigns. On error, it updates the fragment's visibility and
 * shows an error dialog. On success, it parses the JSON with Gson, rebuilds the fragment's
 * campaign list and then refreshes it.
 */
public class CampaignsResultListener implements ConnectionListener {
    public final VBCCampaignsFragment fragment;

    public CampaignsResultListener(VBCCampaignsFragment vBCCampaignsFragment) {
        fragment = vBCCampaignsFragment;
    }

    @Override
    public void onError(String str) {
        VBCCampaignsFragment.updateVisibility(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), str, true);
    }

    @Override
    public void onResult(String jsonString) {
        JSONGetCardCampaignsRes json = new Gson().fromJson(jsonString, JSONGetCardCampaignsRes.class);
        // The list is reset to empty first, so a reply without a campaigns array leaves an empty
        // list rather than the previous campaigns.
        VBCCampaignsFragment.setCampaigns(fragment, new ArrayList<CampaignListItem>());
        if (json.campaigns != null) {
            // In campaign-id-only mode, only campaigns whose is_lead_capture value equals the
            // string "1" are added. Otherwise, all campaigns are copied into a new list.
            if (VBCCampaignsFragment.isCampaignIdOnly(fragment)) {
                for (CampaignListItem campaign : json.campaigns) {
                    if (campaign.getIs_lead_capture().equals("1")) {
                        VBCCampaignsFragment.getCampaigns(fragment).add(campaign);
                    }
                }
            } else {
                VBCCampaignsFragment.setCampaigns(fragment, new ArrayList<CampaignListItem>(json.campaigns));
            }
        }
        VBCCampaignsFragment.refreshCampaigns(fragment);
    }
}
