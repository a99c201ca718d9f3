/*
 * Runnable that passes a packet and request to the object returned by zzgc.a. It chooses between
 * two methods of that object by whether packet.zza() is null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzkj;
import com.google.android.gms.measurement.internal.zzm;

public final class DeferredServiceTask2 implements Runnable {

    public final zzgc service;
    public final zzkj packet;
    public final zzm request;

    public DeferredServiceTask2(zzgc service, zzkj packet, zzm request) {
        this.service = service;
        this.packet = packet;
        this.request = request;
    }

    @Override
    public final void run() {
        // f() is called first, before either branch.
        zzgc.a(service).f();
        if (packet.zza() == null) {
            zzgc.a(service).b(packet, request);
        } else {
            zzgc.a(service).a(packet, request);
        }
    }
}
