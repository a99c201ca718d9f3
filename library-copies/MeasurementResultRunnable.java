/*
 * Runnable that computes a value from the measurement service, stores it in a shared
 * AtomicReference, and then wakes one thread waiting on that reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementResultRunnable implements Runnable {
    public final AtomicReference reference;
    public final zzhc measurement;

    public MeasurementResultRunnable(zzhc measurement_service, AtomicReference atomicReference) {
        this.measurement = measurement_service;
        this.reference = atomicReference;
    }

    @Override
    public final void run() {
        // notify() needs the reference's monitor held; without this lock it would throw
        // IllegalMonitorStateException.
        synchronized (this.reference) {
            try {
                this.reference.set(this.measurement.zzt().c(this.measurement.zzg().zzab()));
            } finally {
                // In finally so a waiting thread is woken even if computing the value throws; the
                // reference then keeps its earlier value.
                this.reference.notify();
            }
        }
    }
}
