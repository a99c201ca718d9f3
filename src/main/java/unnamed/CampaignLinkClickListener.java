/*
 * Ends the host activity with RESULT_OK when the campaign dialog's button fires, and returns the
 * stored info under the extra key CAMPAIGN_INFO_RES.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkCampaign;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class CampaignLinkClickListener implements DialogOkCampaign.clickListener {
    public final AddCampaignLinkFragment fragment;
    public final String resultInfo;

    public CampaignLinkClickListener(AddCampaignLinkFragment fragment, String resultInfo) {
        this.fragment = fragment;
        this.resultInfo = resultInfo;
    }

    @Override
    public void buttonClicked(View viewCall) {
        // Reuses the intent that started the activity as the result, so that intent's existing
        // extras go back too.
        Intent resultIntent = fragment.getActivity().getIntent();
        // A null view still finishes with RESULT_OK, but the info extra is left out.
        if (viewCall != null)
            resultIntent.putExtra("CAMPAIGN_INFO_RES", resultInfo);
        fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        fragment.getActivity().finish();
    }
}
