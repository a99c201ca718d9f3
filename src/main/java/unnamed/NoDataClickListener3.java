package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCCampaignsFragment;

/**
 * Tapping the empty state loads the campaigns again.
 */
public class NoDataClickListener3 implements View.OnClickListener {
    public final VBCCampaignsFragment fragment;

    public NoDataClickListener3(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchCampaignList();
    }
}
