/*
 * Defers one call: when run, it hands the stored zzn, together with the result of zzaa() on the
 * service's a field, to zzi().zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventDispatchRunnable implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final zzn event;

    public EventDispatchRunnable(AppMeasurementDynamiteService service, zzn event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        // Both zzi() and zzaa() are evaluated when run executes, and each is read from the same a
        // field.
        service.a.zzi().zza(event, service.a.zzaa());
    }
}
