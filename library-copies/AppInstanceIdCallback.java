/*
 * Binds a zzk callback to a zzx service: a() passes the callback to getAppInstanceId on the object
 * returned by zzx.c(service), while b() calls the callback's zza with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class AppInstanceIdCallback extends zzx.a {
    public final zzk callback;

    public final zzx service;

    public AppInstanceIdCallback(zzx service, zzk callback) {
        // zzx.a is an inner class of zzx, so this qualified super call is how its superclass
        // constructor gets bound to the given enclosing zzx instance.
        service.super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.service).getAppInstanceId(this.callback);
    }

    @Override
    public final void b() {
        this.callback.zza(null);
    }
}
