/*
 * Runnable that, when run, passes the stored zzig and false to zzif.a. It then sets the service's
 * zza field to null and passes null to the zza method of its zzh() result.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzig;

public final class ClearSessionRunnable implements Runnable {
    public final zzif service;
    public final zzig snapshot;

    public ClearSessionRunnable(zzif service, zzig snapshot) {
        this.service = service;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        zzif.a(this.service, this.snapshot, false);
        this.service.zza = null;
        this.service.zzh().zza((zzig) null);
    }
}
