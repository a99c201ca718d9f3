package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

/**
 * The campaign was saved; it is loaded again, and in update mode its loader returns the fresh
 * campaign to the caller and closes the screen.
 */
public class UpdateCampaignListener implements ConnectionListener {
    public final AddCampaignLinkFragment fragment;

    public UpdateCampaignListener(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        fragment.loadCampaignInfo(fragment.campaignInfoRes.campaign.getCampaign_id());
    }
}
