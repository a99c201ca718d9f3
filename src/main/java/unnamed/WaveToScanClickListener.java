/*
 * Click handler that opens the QR code scan screen from the wave screen without finishing the wave
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.activity.WaveActivity;

public class WaveToScanClickListener implements View.OnClickListener {
    public final WaveActivity activity;

    public WaveToScanClickListener(WaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ScanQRCodeActivity.class));
    }
}
