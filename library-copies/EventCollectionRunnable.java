/*
 * Defers one call: when run, it passes the stored zzn to zzw().zza on the service's a field, on
 * whatever thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventCollectionRunnable implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzn event;

    public EventCollectionRunnable(AppMeasurementDynamiteService service, zzn event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        // The service's a field is read when run executes, not when the runnable is built.
        service.a.zzw().zza(event);
    }
}
