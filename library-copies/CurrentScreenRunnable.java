/*
 * Sends the current screen's id, name and class, plus the host's package name, to a service object
 * taken from the measurement host. It logs through the host when no service is available or the
 * remote call throws. The screen info is fixed at construction and read on each run.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzig;
import com.google.android.gms.measurement.internal.zzik;

public final class CurrentScreenRunnable implements Runnable {
    public final zzik measurementHost;
    public final zzig screenInfo;

    public CurrentScreenRunnable(zzik measurementHost, zzig screen) {
        this.measurementHost = measurementHost;
        this.screenInfo = screen;
    }

    @Override
    public final void run() {
        zzel service = zzik.d(this.measurementHost);
        // When zzik.d yields null, the run logs and returns without sending anything.
        if (service == null) {
            this.measurementHost.zzr().zzf().zza("Failed to send current screen to service");
            return;
        }
        try {
            long screenId;
            String screenName;
            String screenClass;
            String packageName;
            // A null screen info is sent as id 0 with null name and class; the package name is
            // filled in either way.
            if (this.screenInfo == null) {
                screenId = 0;
                screenName = null;
                screenClass = null;
                packageName = this.measurementHost.zzn().getPackageName();
            } else {
                screenId = this.screenInfo.zzc;
                screenName = this.screenInfo.zza;
                screenClass = this.screenInfo.zzb;
                packageName = this.measurementHost.zzn().getPackageName();
            }
            service.zza(screenId, screenName, screenClass, packageName);
            // zzik.e runs only after zza returns without throwing a RemoteException.
            zzik.e(this.measurementHost);
        } catch (RemoteException e) {
            this.measurementHost.zzr().zzf().zza("Failed to send current screen to the service", e);
        }
    }
}
