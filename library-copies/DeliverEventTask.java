/*
 * Runnable that stores one zzgx payload and a zzhc handler, and on run passes the payload to the
 * handler's zza method.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgx;
import com.google.android.gms.measurement.internal.zzhc;

public final class DeliverEventTask implements Runnable {
    public final zzgx payload;
    public final zzhc handler;

    public DeliverEventTask(zzhc handler, zzgx payload) {
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        this.handler.zza(this.payload);
    }
}
