/*
 * Binds to a given zzx through the qualified super call that inner subclasses of zzx.a need. a()
 * asks the object zzx.c returns for the current screen class for the callback, and b() gives the
 * callback null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class ScreenViewCallback extends zzx.a {

    public final zzx service;
    public final zzk callback;

    public ScreenViewCallback(zzx service, zzk callback) {
        service.super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(service).getCurrentScreenClass(callback);
    }

    @Override
    public final void b() {
        callback.zza(null);
    }

}
