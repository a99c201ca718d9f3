/*
 * Runs one queued step that passes the held Bundle to setConditionalUserProperty on the object
 * zzx.c returns for the service, along with the inherited field a.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class ConditionalPropertySetter extends zzx.a {
    public final zzx service;
    public final Bundle bundle;

    public ConditionalPropertySetter(zzx service, Bundle bundle) {
        // A qualified superclass constructor call, needed because zzx.a is an inner class bound to
        // the service instance.
        service.super();
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.service).setConditionalUserProperty(this.bundle, this.a);
    }
}
