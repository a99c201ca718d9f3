/*
 * Handles the server reply to a campaign-link request made by AddCampaignLinkFragment. An error
 * shows an error dialog. A successful reply is returned raw to the calling activity when
 * isUpdateMode or isFromBeaconFlag is true; otherwise it is passed, with its parsed campaign, to
 * invokeCampaignCreated.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.tutorial.TutMainActivity;
import com.google.gson.Gson;

public class CampaignLinkListener implements ConnectionListener {

    public final AddCampaignLinkFragment fragment;

    public CampaignLinkListener(AddCampaignLinkFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(String str) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), str, true);
    }

    @Override
    public void onResult(String strResponce) {
        final JSONGetCardCampaignsInfoRes campaignInfo = new Gson().fromJson(
                strResponce, JSONGetCardCampaignsInfoRes.class);
        if (AddCampaignLinkFragment.isUpdateMode(fragment) || AddCampaignLinkFragment.isFromBeaconFlag(fragment)) {
            Intent intent = fragment.getActivity().getIntent();
            // The raw JSON, not the parsed object, goes back under CAMPAIGN_INFO_RES; setResult
            // has to come before finish for the result to reach the caller.
            intent.putExtra("CAMPAIGN_INFO_RES", strResponce);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {

            AddCampaignLinkFragment.invokeCampaignCreated(fragment, strResponce, campaignInfo.campaign);
        }

        // This runs after either branch, so in tutorial mode TutMainActivity.mType is reset to 0
        // even when the activity is finishing.
        if(Global.isTutorial(fragment.getActivity()))
            TutMainActivity.mType = 0;
    }
}
