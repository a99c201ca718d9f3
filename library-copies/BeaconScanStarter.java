/*
 * A Runnable that turns on Bluetooth LE scanning on the scanner given at construction.
 */
package unnamed;

import androidx.annotation.MainThread;

import org.altbeacon.beacon.service.scanner.CycledLeScannerForJellyBeanMr2;

public class BeaconScanStarter implements Runnable {
    @Override
    @MainThread
    public void run() {
        // Passing true starts the scan; run is annotated to execute on the main thread.
        this.scanner.scanLeDevice(true);
    }
    public final CycledLeScannerForJellyBeanMr2 scanner;

    public BeaconScanStarter(CycledLeScannerForJellyBeanMr2 cycledLeScannerForJellyBeanMr2) {
        this.scanner = cycledLeScannerForJellyBeanMr2;
    }
}
