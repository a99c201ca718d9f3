/*
 * Opens a DialogSettings titled with the notification_settings string and seeded with four
 * settings_card_view values from the fragment's settings. A CardSettingsListener is set to handle
 * the yes button.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class NotificationSettingsClickListener implements View.OnClickListener {

    public final AddCampaignLinkFragment fragment;

    public NotificationSettingsClickListener(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogSettings dialogSettings = new DialogSettings(this.fragment.getActivity(), this.fragment.getString(R.string.notification_settings),
                AddCampaignLinkFragment.getSettingsOf(this.fragment).settings_card_view,
                AddCampaignLinkFragment.getSettingsOf(this.fragment).settings_card_view_date,
                AddCampaignLinkFragment.getSettingsOf(this.fragment).settings_card_view_push,
                AddCampaignLinkFragment.getSettingsOf(this.fragment).settings_card_view_email);
        // CardSettingsListener is built from this click listener, not directly from the fragment.
        dialogSettings.setYesClickListener(new CardSettingsListener(this));
        dialogSettings.show();
    }
}
