/*
 * Runnable task for zzx that, when a() runs, passes a fixed enabled flag to
 * setDataCollectionEnabled on the object returned by zzx.c(measurementService).
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class DataCollectionToggle extends zzx.a {
    public final zzx measurementService;
    public final boolean enabled;

    public DataCollectionToggle(zzx measurementService, boolean enabled) {
        // Qualified super call that binds this inner-class instance to measurementService as its
        // enclosing instance.
        measurementService.super();
        this.measurementService = measurementService;
        this.enabled = enabled;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.measurementService).setDataCollectionEnabled(enabled);
    }
}
