package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.fragment.QRDexFragment;

/**
 * Opens the scanner; a scanned card comes back as request 2000, which reloads the list.
 */
public class QrScanClickListener implements View.OnClickListener {
    public final QRDexFragment fragment;

    public QrScanClickListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ScanQRCodeActivity.class), 2000);
    }
}
