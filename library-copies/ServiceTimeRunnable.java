/*
 * Runnable that defers a call to the static zzjl.a with the captured service and time, on
 * whichever thread runs it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjl;

public final class ServiceTimeRunnable implements Runnable {
    public final zzjl service;
    public final long time;

    public ServiceTimeRunnable(zzjl service, long j) {
        this.service = service;
        this.time = j;
    }

    @Override
    public final void run() {
        zzjl.a(this.service, this.time);
    }
}
