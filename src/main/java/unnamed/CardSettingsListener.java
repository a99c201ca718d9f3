/*
 * Copies the four card settings chosen in DialogSettings into the settings object of the
 * AddCampaignLinkFragment held by the NotificationSettingsClickListener. It then refreshes the
 * fragment's settings text.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class CardSettingsListener implements DialogSettings.clickListener {
    public final NotificationSettingsClickListener holder;

    public CardSettingsListener(NotificationSettingsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String settings_card_view, String settings_card_view_date, String settings_card_view_push, String settings_card_view_email) {
        // Each assignment fetches the object again through getSettingsOf, so all four writes land
        // on one object only if it returns the same instance each time.
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_card_view = settings_card_view;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_card_view_date = settings_card_view_date;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_card_view_push = settings_card_view_push;
        AddCampaignLinkFragment.getSettingsOf(holder.fragment).settings_card_view_email = settings_card_view_email;

        // The refresh runs after all four writes, so the text shows the complete new set.
        AddCampaignLinkFragment.invokeRefreshSettingsText(holder.fragment);
    }
}
