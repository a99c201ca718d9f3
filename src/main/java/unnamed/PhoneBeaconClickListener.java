package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.BeaconsListFragment;

/**
 * "Turn this phone into a beacon": registration without a QR scan (the phone goes straight to
 * naming). A registered beacon comes back as request 13, which reloads the list.
 */
public class PhoneBeaconClickListener implements View.OnClickListener {
    public final BeaconsListFragment fragment;

    public PhoneBeaconClickListener(BeaconsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.newBeaconMenu.close(false);
        Intent intent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        intent.putExtra("REGISTER_BEACON", true);
        intent.putExtra("REGISTER_PHONE", true);
        fragment.startActivityForResult(intent, 13);
    }
}
