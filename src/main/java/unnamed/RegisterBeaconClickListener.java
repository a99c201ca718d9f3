/*
 * Click listener that opens the QR scanner activity with REGISTER_BEACON set to true, for
 * registering a new beacon.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.BeaconsListFragment;

public class RegisterBeaconClickListener implements View.OnClickListener {
    public final BeaconsListFragment fragment;

    public RegisterBeaconClickListener(BeaconsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent mainIntent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        mainIntent.putExtra("REGISTER_BEACON",true);
        // Request code 13 identifies this scan when its result returns to the fragment's
        // onActivityResult, so any change here must be matched there.
        fragment.startActivityForResult(mainIntent, 13);
    }
}
