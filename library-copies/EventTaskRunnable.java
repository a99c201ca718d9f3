/*
 * A Runnable that, when run, calls f() and then passes the stored event and origin string to
 * a(...), both on the object that zzgc.a returns for the stored service, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzgc;

public final class EventTaskRunnable implements Runnable {
    public final zzgc measurementService;
    public final zzan event;
    public final String origin;

    public EventTaskRunnable(zzgc measurementService, zzan event, String origin) {
        this.measurementService = measurementService;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        zzgc.a(this.measurementService).f();
        zzgc.a(this.measurementService).a(this.event, this.origin);
    }
}
