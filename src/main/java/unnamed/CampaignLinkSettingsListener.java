/*
 * Receives the four lead settings chosen in a settings dialog and copies them into the settings of
 * the AddCampaignLinkFragment held by its LeadCaptureSettingsListener. The fragment then refreshes
 * its settings text.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class CampaignLinkSettingsListener implements DialogSettings.clickListener {
    public final LeadCaptureSettingsListener holder;

    public CampaignLinkSettingsListener(LeadCaptureSettingsListener holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String settings_lead, String settings_lead_date, String settings_lead_push, String settings_lead_email) {
        // The fragment's settings are fetched anew for each field, so all four writes go to
        // whatever object getSettingsOf returns at the time.
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_lead = settings_lead;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_lead_date = settings_lead_date;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_lead_push = settings_lead_push;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_lead_email = settings_lead_email;
        // The refresh comes after all four fields are set, so the text shows the full new choice.
        AddCampaignLinkFragment.invokeRefreshSettingsText(holder.fragment);
    }
}
