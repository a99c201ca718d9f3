/*
 * Captures a service, a shared AtomicReference and the event origin, name, params and force flag
 * at construction. When run, it hands all of them unchanged to zza on the object reached through
 * service.zzx.zzw(). run returns nothing, so a caller holding the same reference sees only what
 * the callee stores there.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class PropertyFetchRunnable implements Runnable {

    public final zzhc service;
    public final AtomicReference reference;
    public final String eventOrigin;
    public final String eventName;
    public final String eventParams;
    public final boolean forceUpdate;

    public PropertyFetchRunnable(zzhc service, AtomicReference reference, String eventOrigin, String eventName, String eventParams, boolean forceUpdate) {
        this.service = service;
        this.reference = reference;
        this.eventOrigin = eventOrigin;
        this.eventName = eventName;
        this.eventParams = eventParams;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        this.service.zzx.zzw().zza(this.reference, this.eventOrigin, this.eventName, this.eventParams, this.forceUpdate);
    }
}
