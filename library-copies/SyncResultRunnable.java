/*
 * Computes a value from the zzhc service and stores it in a shared AtomicReference, then wakes one
 * thread waiting on that reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultRunnable implements Runnable {
	public final zzhc service;
	public final AtomicReference reference;

	public SyncResultRunnable(zzhc service, AtomicReference reference) {
		this.service = service;
		this.reference = reference;
	}

	@Override
	public final void run() {
		synchronized (reference) {
			try {
				reference.set(service.zzt().b(service.zzg().zzab()));
			} finally {
				// In finally, so a waiter is woken even if the computation throws; the reference
				// then keeps its earlier value.
				reference.notify();
			}
		}
	}
}
