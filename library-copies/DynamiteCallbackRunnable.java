/*
 * Captures a callback, an app id and a value, and when run passes all three, in that order, to zza
 * on the object returned by zzw() of the service's field a. The call therefore happens on whatever
 * thread runs this runnable.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteCallbackRunnable implements Runnable {

    public final zzn callback;
    public final String appId;
    public final String value;
    public final AppMeasurementDynamiteService appMeasurementDynamiteService;

    public DynamiteCallbackRunnable(AppMeasurementDynamiteService service, zzn callback, String appId, String value) {
        this.appMeasurementDynamiteService = service;
        this.callback = callback;
        this.appId = appId;
        this.value = value;
    }

    @Override
    public final void run() {
        this.appMeasurementDynamiteService.a.zzw().zza(this.callback, this.appId, this.value);
    }
}
