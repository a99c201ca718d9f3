/*
 * Asks the service obtained through zzik.d to reset data for the given app metadata, and reports
 * each failure through measurement.zzr().zzf().zza.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;

public final class ResetDataRunnable implements Runnable {
    public final zzik measurement;
    public final zzm appMetadata;

    public ResetDataRunnable(zzik serviceImpl, zzm metadata) {
        measurement = serviceImpl;
        appMetadata = metadata;
    }

    @Override
    public final void run() {
        zzel service = zzik.d(measurement);
        // With no service, the message is reported and the method returns before zzik.e runs.
        if (service == null) {
            measurement.zzr().zzf().zza("Failed to reset data on the service; null service");
            return;
        }
        try {
            service.zzd(appMetadata);
        } catch (RemoteException e) {
            // A RemoteException is only reported; execution continues to zzik.e just as on
            // success.
            measurement.zzr().zzf().zza("Failed to reset data on the service", e);
        }
        zzik.e(measurement);
    }
}
