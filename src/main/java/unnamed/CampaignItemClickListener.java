package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.model.CampaignListItem;

/**
 * A tapped campaign: when the screen was opened to pick a campaign, its id goes back to the
 * caller as CAMPAIGN_ID; otherwise the campaign is fetched and opened (or, with a beacon, set up
 * on it; see CampaignInfoListener).
 */
public class CampaignItemClickListener implements AdapterView.OnItemClickListener {
    public final VBCCampaignsFragment fragment;

    public CampaignItemClickListener(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CampaignListItem item = VBCCampaignsFragment.getAdapter(fragment).getItem(position);
        if (VBCCampaignsFragment.isCampaignIdOnly(fragment)) {
            Intent intent = fragment.getActivity().getIntent();
            intent.putExtra("CAMPAIGN_ID", item.getCampaign_id());
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            VBCCampaignsFragment.callFetchCampaignInfo(fragment, item.getCampaign_id());
        }
    }
}
