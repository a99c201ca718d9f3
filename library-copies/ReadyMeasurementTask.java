package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

/**
 * When run, it reaches the object behind the service through zzgc.a, calls f() on it, then passes
 * the stored metadata to its b method.
 */
public final class ReadyMeasurementTask implements Runnable {

    public final zzgc service;
    public final zzm metadata;

    public ReadyMeasurementTask(zzgc service, zzm metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        zzgc.a(this.service).f();
        zzgc.a(this.service).b(this.metadata);
    }
}
