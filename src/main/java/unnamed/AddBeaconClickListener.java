package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.BeaconViewAddFragment;

/**
 * Opens the QR scanner to register a physical beacon (the phone-beacon button adds
 * REGISTER_PHONE as well, see ScanQrClickListener).
 */
public class AddBeaconClickListener implements View.OnClickListener {
    public final BeaconViewAddFragment fragment;

    public AddBeaconClickListener(BeaconViewAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        intent.putExtra("REGISTER_BEACON", true);
        fragment.startActivity(intent);
    }
}
