package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.ScanQRCodeActivity;

/**
 * The toolbar's scan button opens the QR scanner; back returns to the main screen.
 */
public class MainScanQrClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainScanQrClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ScanQRCodeActivity.class));
    }
}
