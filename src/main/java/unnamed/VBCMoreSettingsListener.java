/*
 * Connection callback that turns a card-campaigns info response into a notification-settings
 * dialog. The body is parsed with Gson, and four card-view settings from its campaign_settgins
 * field are passed to the dialog. The dialog's yes action is wired to a SettingsClickBridge that
 * holds this listener, and errors are shown in an error dialog.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.model.CampaignSettingsItem;
import com.google.gson.Gson;

public class VBCMoreSettingsListener implements ConnectionListener {

    public final VBCMoreFragment fragment;

    public VBCMoreSettingsListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String response) {
        final Gson gson = new Gson();
        JSONGetCardCampaignsInfoRes jSONGetCardCampaignsInfoRes = gson.fromJson(response, JSONGetCardCampaignsInfoRes.class);
        // The response has to contain campaign_settgins; if it is null, reading its fields on the
        // next line throws NullPointerException.
        CampaignSettingsItem campaignSettingsItem = jSONGetCardCampaignsInfoRes.campaign_settgins;
        DialogSettings dialogSettings = new DialogSettings(this.fragment.getActivity(), this.fragment.getString(R.string.notification_settings), campaignSettingsItem.settings_card_view, campaignSettingsItem.settings_card_view_date, campaignSettingsItem.settings_card_view_push, campaignSettingsItem.settings_card_view_email);
        // The listener is set before show, so the yes action is already wired when the dialog
        // first appears.
        dialogSettings.setYesClickListener(new SettingsClickBridge(this));
        dialogSettings.show();
    }
}
