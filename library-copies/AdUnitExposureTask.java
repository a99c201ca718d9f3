/*
 * Wraps one ad unit id as a zzx.a task whose a() passes it, with the b value from the superclass,
 * to beginAdUnitExposure on zzx.c(service).
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class AdUnitExposureTask extends zzx.a {
    public final zzx service;
    public final String adUnitId;

    public AdUnitExposureTask(zzx service, String adUnitId) {
        // service.super() is the Java form for calling an inner superclass constructor with
        // service as the enclosing instance.
        service.super();
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(service).beginAdUnitExposure(adUnitId, b);
    }
}
