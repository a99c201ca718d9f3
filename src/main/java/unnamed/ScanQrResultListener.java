/*
 * Handles the server reply after a QR scan in ScanQRCodeActivity. On success it parses the JSON
 * into JSONBeaconUidRes, replaces the content view with an empty Fragment, sets
 * Global.isRefreshBeacon, and opens a light-themed dialog that cannot be cancelled. The dialog
 * lists configuration choices handled by BeaconSelectionListener and a later button handled by
 * ScanQrDialogCallback. On error an error dialog is shown.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONBeaconUidRes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ScanQrResultListener implements ConnectionListener {

    public final ScanQRCodeActivity activity;

    public ScanQrResultListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
        // The activity finishes only in phone-registration mode; in any other mode it stays open
        // behind the error dialog.
        if (ScanQRCodeActivity.isRegisterPhone(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onResult(String result) {
        JSONBeaconUidRes beaconUidRes = new Gson().fromJson(result, JSONBeaconUidRes.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replacing contentView with a blank Fragment removes whatever fragment was shown there
        // before the dialog opens.
        ft.replace(R.id.contentView, new Fragment());
        ft.commit();
        Global.isRefreshBeacon = true;
        String title = activity.getString(R.string.success_registered_beacon_desc_);
        // In phone-registration mode the title switches to the phone-specific success text.
        if (ScanQRCodeActivity.isRegisterPhone(activity))
            title = activity.getString(R.string.success_registered_phone_beacon_desc_);
        List<String> items = new ArrayList<String>();
        // The configure_with_elify choice is listed first, and only when getCardsList(false) is
        // not empty, so positions shift. With no cards, index 0 is the secure-site choice; with
        // cards, it is index 1.
        List cardsList = MainFragment.getCardsList(false);
        if (cardsList.size() > 0) {
            items.add(activity.getString(R.string.configure_with_elify));
        }
        items.add(activity.getString(R.string.configure_with_secure_site));

        // cancelable(false) blocks back-press and outside-touch dismissal, so the dialog is left
        // through a list item or the later button. The parsed reply and the cards list are passed
        // to the item callback.
        new MaterialDialog.Builder(activity)
                .title(title)
                .cancelable(false)
                .items(items)
                .itemsCallback(new BeaconSelectionListener(this, beaconUidRes, cardsList))
                .negativeText(R.string.later)
                .onNegative(new ScanQrDialogCallback(this))
                .itemsGravity(GravityEnum.CENTER)
                .theme(Theme.LIGHT)
                .show();
    }
}
