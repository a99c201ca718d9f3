/*
 * Callable that calls f() on the object that zzgc.a returns for the service, then returns the byte
 * array that object's zzg() helper produces for the stored event and app id.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzgc;

import java.util.concurrent.Callable;

public final class EventBytesCallable
        implements Callable<byte[]> {
    public final zzgc service;
    public final zzan event;
    public final String appId;

    public EventBytesCallable(zzgc paramzzgc, zzan paramzzan, String paramString) {
        this.service = paramzzgc;
        this.event = paramzzan;
        this.appId = paramString;
    }

    public final byte[] call() {
        zzgc.a(this.service).f();
        return zzgc.a(this.service).zzg().zza(this.event, this.appId);
    }
}
