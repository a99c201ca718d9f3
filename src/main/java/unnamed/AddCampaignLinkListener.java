/*
 * Handles the server reply for adding a campaign link. An error string is shown in a dialog on the
 * fragment's activity, and a successful reply has its campaign_id passed to the fragment to load
 * that campaign.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCampaignLinkListener implements ConnectionListener {
    public final AddCampaignLinkFragment fragment;

    public AddCampaignLinkListener(AddCampaignLinkFragment addCampaignLinkFragment) {
        this.fragment = addCampaignLinkFragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String string) {
        try {
            AddCampaignLinkFragment.invokeLoadCampaign(this.fragment, new JSONObject(string).getString("campaign_id"));
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
