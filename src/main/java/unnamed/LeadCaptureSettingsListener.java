/*
 * Opens a DialogSettings titled with the lead capture settings string and prefilled from the four
 * lead fields of the fragment's settings object, then attaches a CampaignLinkSettingsListener to
 * its yes button.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class LeadCaptureSettingsListener implements View.OnClickListener {

    public final AddCampaignLinkFragment fragment;

    public LeadCaptureSettingsListener(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // All four values are read from getSettingsOf at click time, so the dialog shows the
        // settings as they are when it opens.
        DialogSettings settings_dialog = new DialogSettings(fragment.getActivity(),fragment.getString(R.string.lead_capture_settings), AddCampaignLinkFragment.getSettingsOf(fragment).settings_lead, AddCampaignLinkFragment.getSettingsOf(fragment).settings_lead_date, AddCampaignLinkFragment.getSettingsOf(fragment).settings_lead_push, AddCampaignLinkFragment.getSettingsOf(fragment).settings_lead_email);
        // The yes listener receives this object, and the fragment is reachable through its public
        // fragment field.
        settings_dialog.setYesClickListener(new CampaignLinkSettingsListener(this));
        settings_dialog.show();
    }
}
