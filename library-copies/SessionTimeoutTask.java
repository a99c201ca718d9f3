/*
 * Runnable that passes the stored timeout in milliseconds to measurementService.zzs().q.zza and
 * then logs "Session timeout duration set" with that value through zzr().zzw(), in that order on
 * every run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

public final class SessionTimeoutTask implements Runnable {
    public final zzhc measurementService;
    public final long timeoutMillis;

    public SessionTimeoutTask(zzhc measurementService, long timeoutMillis) {
        this.measurementService = measurementService;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        this.measurementService.zzs().q.zza(this.timeoutMillis);
        this.measurementService.zzr().zzw().zza("Session timeout duration set", Long.valueOf(this.timeoutMillis));
    }
}
