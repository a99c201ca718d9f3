/*
 * Passes the metadata's zza field, together with the stored app name and category, to
 * zzgc.a(service).zze().a and returns its result unchanged, so the work can be submitted to an
 * executor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class ServiceQueryCallable implements Callable<Object> {
    public final zzgc measurementService;
    public final zzm appMetadata;
    public final String appName;
    public final String category;

    public ServiceQueryCallable(zzgc measurementService, zzm appMetadata, String appName, String category) {
        this.measurementService = measurementService;
        this.appMetadata = appMetadata;
        this.appName = appName;
        this.category = category;
    }

    @Override
    public final Object call() {
        // f() is called on the same object before the lookup, and its result is discarded.
        zzgc.a(this.measurementService).f();
        return zzgc.a(this.measurementService).zze().a(this.appMetadata.zza, this.appName, this.category);
    }
}
