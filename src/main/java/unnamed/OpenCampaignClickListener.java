/*
 * Opens VBCMoreActivity from the dialog's activity and passes the beacons fragment tag, the
 * dialog's subtitle as the card title, and the campaign JSON.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.brideza.enterprise.fragment.BeaconsFragment;

public class OpenCampaignClickListener implements View.OnClickListener {
    public final DialogOkCampaign campaign;

    public OpenCampaignClickListener(DialogOkCampaign campaign) {
        this.campaign = campaign;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(DialogOkCampaign.getActivity(campaign), VBCMoreActivity.class);
        // The extras go under fixed string keys, which whatever reads them must use exactly.
        intent.putExtra("FRAGMENT_SHOW", BeaconsFragment.TAG);
        intent.putExtra("CARD_TITLE", DialogOkCampaign.getSubtitle(campaign));
        intent.putExtra("CARD_CAMPAIGN", DialogOkCampaign.getCampaignJson(campaign));
        // The same activity supplies the intent's context and starts it.
        DialogOkCampaign.getActivity(campaign).startActivity(intent);
    }
}
