/*
 * Starts ScanQRCodeActivity from the beacon add fragment, with both the REGISTER_BEACON and
 * REGISTER_PHONE extras set to true. The activity is started through the fragment, using the
 * fragment's activity as the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.BeaconViewAddFragment;

public class ScanQrClickListener implements View.OnClickListener {
    public final BeaconViewAddFragment fragment;

    public ScanQrClickListener(BeaconViewAddFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Open the QR code scanner
        Intent intent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        intent.putExtra("REGISTER_BEACON", true);
        intent.putExtra("REGISTER_PHONE", true);
        fragment.startActivity(intent);
    }
}
