/*
 * Routes a scanned code by the mode the activity was opened in: beacon registration, login, invite
 * code or plain scan. Registration rejects ids already in the beacon list with a confirm dialog,
 * otherwise renames the beacon. Login opens card ids as a web URL and beacons through a nearby
 * search. Invite mode returns the code to the caller, and a plain scan shows card results or
 * nearby beacons. sType is a string resource id telling a card from a beacon.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.fragment.QRScanFragment;

public class ScanResultHandler implements QRScanFragment.ScanResultListener {
	public final ScanQRCodeActivity activity;

	public ScanResultHandler(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanResult(int sType, final String uniqueCardId) {
		// Modes are tested in this order, so if several flags are set the earliest wins.
		if (ScanQRCodeActivity.isRegisterBeacon(activity)) {
			for (BeaconItem item : BeaconsFragment.getBeaconList(false)) {
				if (item.uid.equals(uniqueCardId)) {
					DialogConfirm dialog = new DialogConfirm(activity);
					dialog.setMessageText(R.string.already_used_beacon);
					dialog.setCancelable(false);
					// The confirm button's listener is a BeaconCancelListener holding this
					// handler.
					dialog.setYesClickListener(new BeaconCancelListener(this));
					// Stops at the first duplicate, so renameBeacon runs only for ids not in the
					// list.
					return;
				}
			}

			ScanQRCodeActivity.renameBeacon(activity, uniqueCardId);
		} else if (ScanQRCodeActivity.isFromLogin(activity)) {
			if (sType == R.string.card) {

				// If scanned item is a card , let's retrieve related info from VBC.

				Uri uri = Uri.parse(GetURL.URL_VBC() + uniqueCardId);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				activity.finish();
			} else if (sType == R.string.beacon) {

				ScanQRCodeActivity.showNearbyBeacons(activity, uniqueCardId);
			}
		} else if (ScanQRCodeActivity.isFromInviteCode(activity)) {
			// The activity's own launching intent is returned as result data with INVITE_CODE
			// added.
			Intent inputIntent = activity.getIntent();
			inputIntent.putExtra("INVITE_CODE", uniqueCardId);
			activity.setResult(Activity.RESULT_OK, inputIntent);
			activity.finish();
		} else {
			// Here and in the login branch, an sType that is neither card nor beacon does nothing.
			if (sType == R.string.card) {

				ScanQRCodeActivity.showScanResult(activity, uniqueCardId);
			} else if (sType == R.string.beacon) {

				ScanQRCodeActivity.showNearbyBeacons(activity, uniqueCardId);
			}
		}
	}
}
