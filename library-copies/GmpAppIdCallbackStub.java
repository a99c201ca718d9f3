/*
 * Connects zzx's a and b hooks to a zzk callback: a() passes the callback to getGmpAppId on the
 * object zzx.c yields for the service, and b() hands the callback null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class GmpAppIdCallbackStub extends zzx.a {
    public final zzk callback;
    public final zzx service;

    public GmpAppIdCallbackStub(zzx service, zzk callback) {
        // A qualified super call binds this inner-class instance to the given zzx.
        service.super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.service).getGmpAppId(this.callback);
    }

    @Override
    public final void b() {
        this.callback.zza(null);
    }
}
