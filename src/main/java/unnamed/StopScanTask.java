/*
 * Ends a nearby-beacon scan: it dismisses the loading dialog, stops the Bluetooth LE scan with the
 * fragment's callback when a scanner exists, then refreshes the fragment's scan.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

public class StopScanTask implements Runnable {
	public final DialogLoading mLoading;
	public final NearbyBeaconsFragment mFragment;
	
	public StopScanTask(NearbyBeaconsFragment fragment, DialogLoading loading){
		this.mFragment = fragment;
		this.mLoading = loading;
	}

	@Override
	public void run() {
		mLoading.dismiss();
        // The scanner may be null, so this check guards stopScan; the refresh runs either way.
        if (NearbyBeaconsFragment.getBleScanner(mFragment) != null)
        	NearbyBeaconsFragment.getBleScanner(mFragment).stopScan(NearbyBeaconsFragment.getScanCallback(mFragment));
        NearbyBeaconsFragment.refreshScan(mFragment);
	}
	
}
