/*
 * Computes a value through the owner and publishes it into a shared AtomicReference, then wakes
 * one thread waiting on that reference's monitor. The notify sits in a finally block, so a waiter
 * is woken even if the computation throws; in that case the reference keeps its old value.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class AppIdFetcher
implements Runnable {
    public final zzhc owner;
    public final AtomicReference result;

    public AppIdFetcher(zzhc owner, AtomicReference atomicReference) {
        this.owner = owner;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.result;
        // notify requires the reference's lock to be held, and a waiter must wait on this same
        // object to be woken.
        synchronized (atomicReference) {
            try {
                this.result.set(this.owner.zzt().zzc(this.owner.zzg().zzab(), zzap.zzao));
            }
            finally {
                this.result.notify();
            }
            return;
        }
    }
}
