/*
 * Callback that, when run, forwards its stored enabled flag to setMeasurementEnabled on what zzx.c
 * returns for the owner.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class MeasurementEnabledCallback extends zzx.a {
    public final zzx owner;
    public final boolean enabled;

    public MeasurementEnabledCallback(zzx host, boolean enabled) {
        // The qualified super call binds the inner zzx.a base to host as its enclosing instance.
        host.super();
        this.owner = host;
        this.enabled = enabled;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(owner).setMeasurementEnabled(enabled, a);
    }
}
