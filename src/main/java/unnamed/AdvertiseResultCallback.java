/*
 * Logs the outcome of starting Bluetooth LE advertising under the tag "BackgroundService.class":
 * an error line with the failure code on failure, and an info line on success.
 */
package unnamed;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

import com.brideza.enterprise.background.BackgroundService;

public class AdvertiseResultCallback
        extends AdvertiseCallback {
    public final BackgroundService service;

    public AdvertiseResultCallback(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onStartFailure(int i) {
        // The code is one of AdvertiseCallback's ADVERTISE_FAILED_* constants, logged as its raw
        // number.
        Log.e("BackgroundService.class", "Advertisement start failed with code: " + i);
    }

    @Override
    public void onStartSuccess(AdvertiseSettings advertiseSettings) {
        Log.i("BackgroundService.class", "Advertisement start succeeded.");
    }
}
