/*
 * When run, calls f on the object zzgc.a returns for the stored service. It then passes the stored
 * metadata to a on that same lookup, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

public final class AppMeasurementRunnable implements Runnable {
    public final zzgc service;
    public final zzm metadata;

    public AppMeasurementRunnable(zzgc service, zzm metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        zzgc.a(this.service).f();
        zzgc.a(this.service).a(this.metadata);
    }
}
