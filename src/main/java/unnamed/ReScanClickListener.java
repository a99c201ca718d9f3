package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.QRScanFragment;

/**
 * Click listener that calls reScan on the QR scan fragment it was built with, for any clicked
 * view.
 */
public class ReScanClickListener implements View.OnClickListener {
    public final QRScanFragment fragment;

    public ReScanClickListener(QRScanFragment qRScanFragment) {
        this.fragment = qRScanFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.reScan();
    }
}
