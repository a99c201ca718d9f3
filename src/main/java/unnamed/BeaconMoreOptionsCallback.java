/*
 * Handles a choice from a beacon's options list by matching the chosen text against localized
 * string resources. Each edit and configure pair shares one path. The editor choice opens the
 * beacon editor through BeaconMoreFragment. The secure-site choice shows a DialogBeaconSecureSite.
 * The broadcast choice shows a DialogBeaconSetup prefilled from the beacon's broadcast_url. Each
 * dialog's confirm button is wired to a handler built around this callback.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.brideza.enterprise.model.CampaignListItem;

public class BeaconMoreOptionsCallback implements MaterialDialog.ListCallback {

    public final BeaconMoreFragment fragment;

    public final BeaconItem item;

    public BeaconMoreOptionsCallback(BeaconMoreFragment fragment, BeaconItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        // Matching uses the displayed text, not position, so the list order can change freely.
        // However, each label must equal a resource string exactly, and text that matches none is
        // ignored.
        String selected = text.toString();

        if (selected.equals(fragment.getString(R.string.edit_with_elify))
                || selected.equals(fragment.getString(R.string.configure_with_elify))) {

            BeaconMoreFragment.openBeaconEditor(fragment, item);
            return;
        }

        if (selected.equals(fragment.getString(R.string.edit_with_secure_site))
                || selected.equals(fragment.getString(R.string.configure_with_secure_site))) {

            DialogBeaconSecureSite dialog2 = new DialogBeaconSecureSite(fragment.getActivity(), text.toString(), item);
            dialog2.setYesClickListener(new BeaconClickHandler(this));
            dialog2.show();
            return;
        }

        if (selected.equals(fragment.getString(R.string.edit_broadcast_msg))) {
            CampaignListItem campaignListItem = new CampaignListItem(item.broadcast_url);
            // DialogBeaconSetup sends the short link as the attachment's URL.
            campaignListItem.short_link_url = item.broadcast_url;
            DialogBeaconSetup dialog2 = new DialogBeaconSetup(fragment.getActivity(), "", campaignListItem, item);
            dialog2.setYesClickListener(new BeaconSetupClickListener(this));
            dialog2.show();
        }
    }
}
