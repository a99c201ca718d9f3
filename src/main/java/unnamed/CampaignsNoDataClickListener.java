/*
 * Each tap on the empty-state view asks the fragment to fetch its campaign list again, and
 * repeated taps each start their own fetch.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCCampaignsFragment;

/**
 * Tapping the empty state loads the campaigns again.
 */
public class CampaignsNoDataClickListener implements View.OnClickListener {
    public final VBCCampaignsFragment fragment;

    public CampaignsNoDataClickListener(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchCampaignList();
    }
}
