package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * "Campaigns" in the card actions: shows this card's campaigns in the same screen (back returns
 * to the actions).
 */
public class CampaignsClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public CampaignsClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((VBCMoreActivity) fragment.getActivity()).replaceFragmentToBody(fragment.getString(R.string.campaigns),
                VBCCampaignsFragment.newInstance(fragment.cardJson), VBCCampaignsFragment.TAG);
    }
}
