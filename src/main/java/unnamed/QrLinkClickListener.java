/*
 * Opens the QR link screen from a campaign dialog. The click starts VBCMoreActivity with extras
 * naming GenerateQRLinkFragment and carrying the dialog's campaign JSON.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;

public class QrLinkClickListener implements View.OnClickListener {
    public final DialogOkCampaign dialog;

    public QrLinkClickListener(DialogOkCampaign dialogOkCampaign) {
        this.dialog = dialogOkCampaign;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(DialogOkCampaign.getActivity(dialog), VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", GenerateQRLinkFragment.TAG);
        intent.putExtra("CARD_CAMPAIGN", DialogOkCampaign.getCampaignJson(dialog));
        // The dialog itself is not dismissed here.
        DialogOkCampaign.getActivity(dialog).startActivity(intent);
    }
}
