/*
 * Defers a call as a Runnable. When run, it passes the stored AtomicReference and flag to the zza
 * method of whatever host.zzh() returns, on the thread that runs it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicResultRunnable implements Runnable {
    public final zzhc host;
    public final AtomicReference reference;
    public final boolean flag;

    public AtomicResultRunnable(zzhc host, AtomicReference atomicReference, boolean z) {
        this.host = host;
        this.reference = atomicReference;
        this.flag = z;
    }

    @Override
    public final void run() {
        this.host.zzh().zza(this.reference, this.flag);
    }
}
