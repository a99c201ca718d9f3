/*
 * Task run through zzx.a that asks the object returned by zzx.c(outer) for conditional user
 * properties matching origin and propertyName, with results sent to receiver.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class UserPropertiesTask extends zzx.a {
    public final String origin;
    public final String propertyName;
    public final zzk receiver;
    public final zzx outer;

    public UserPropertiesTask(zzx outer, String origin, String propertyName, zzk receiver) {
        // Qualified superclass constructor call: zzx.a is an inner class, so the enclosing zzx
        // instance must be bound first.
        outer.super();
        this.outer = outer;
        this.origin = origin;
        this.propertyName = propertyName;
        this.receiver = receiver;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.outer).getConditionalUserProperties(this.origin, this.propertyName, this.receiver);
    }

    @Override
    public final void b() {
        // b hands null to receiver.zza in place of a result.
        this.receiver.zza(null);
    }
}
