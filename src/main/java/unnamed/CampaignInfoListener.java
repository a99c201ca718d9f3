/*
 * Handles the server reply to a campaign-info request made from a campaigns fragment. An error
 * becomes an error dialog. A successful JSON reply is parsed, then either handed to beacon setup
 * when the fragment holds a beacon item, or passed as raw JSON to a new campaign-details activity
 * together with the fragment's card or invite link.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.google.gson.Gson;

public class CampaignInfoListener implements ConnectionListener {
	
	public final VBCCampaignsFragment mVBCFragment;
	
	public CampaignInfoListener(VBCCampaignsFragment fragment) {
		this.mVBCFragment = fragment;
	}
	
	@Override
	public void onError(String error) {
		GlobalDialogs.showErrorDialog(mVBCFragment.getActivity(), error, true);
	}
	
	@Override
	public void onResult(String result) {
		// A malformed reply makes Gson throw here, before either branch runs.
		JSONGetCardCampaignsInfoRes response = new Gson().fromJson(result, JSONGetCardCampaignsInfoRes.class);
        if(VBCCampaignsFragment.getBeaconItem(mVBCFragment)!=null){
        	VBCCampaignsFragment.showBeaconSetup(mVBCFragment, response.campaign);
        } else{    		
        	Gson gson = new Gson();
        	Intent i = new Intent(mVBCFragment.getActivity(), VBCCampaignsMore.class);
        	// The raw reply string is passed, not the parsed object.
        	i.putExtra("CAMPAIGN_INFO_RES", result);
        	// Card mode picks both key and value: CARD_ITEM with the card item as JSON, otherwise
        	// INVITE_LINK with the invite link as JSON.
        	i.putExtra(VBCCampaignsFragment.isCardMode(mVBCFragment)? "CARD_ITEM": "INVITE_LINK", VBCCampaignsFragment.isCardMode(mVBCFragment)?gson.toJson(VBCCampaignsFragment.getCardItem(mVBCFragment)): gson.toJson(VBCCampaignsFragment.getInviteLink(mVBCFragment)) );
        	// The two animation resources become the enter and exit transitions of the launch;
        	// getActivity must be non-null here.
        	Bundle bndlanimation = ActivityOptions.makeCustomAnimation(mVBCFragment.getActivity().getApplicationContext(), R.anim.slide_in_up,R.anim.slide_out_up).toBundle();
        	mVBCFragment.startActivity(i, bndlanimation);
        }
	}
	
}
