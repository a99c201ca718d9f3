/*
 * Wraps one deferred call as a Runnable: when run, it passes the stored request, callback and
 * appId unchanged to a call reached through the service.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzan;

public final class MeasurementTaskRunnable2 implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzn request;
    public final zzan callback;
    public final String appId;

    public MeasurementTaskRunnable2(AppMeasurementDynamiteService service, zzn request, zzan callback, String appId) {
        this.service = service;
        this.request = request;
        this.callback = callback;
        this.appId = appId;
    }

    @Override public final void run() {
        // The references are fixed at construction, while run may happen later and on whatever
        // thread executes this runnable.
        service.a.zzw().zza(request, callback, appId);
    }
}
