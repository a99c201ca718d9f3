package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

/**
 * Passes the entry to one service handler when its value is null and to another otherwise.
 */
public final class MeasurementTaskRunnable implements Runnable {

    public final zzm metadata;
    public final zzgc service;
    public final zzv entry;

    public MeasurementTaskRunnable(zzgc service, zzv entry, zzm metadata) {
        this.service = service;
        this.entry = entry;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        // This call always runs first, before either branch.
        zzgc.a(service).f();
        // The branch depends only on whether entry.zzc.zza() is null, and both handlers get the
        // same entry and metadata.
        if (entry.zzc.zza() == null) {
            zzgc.a(service).b(this.entry, this.metadata);
        } else {
            zzgc.a(service).a(entry, metadata);
        }
    }
}
