/*
 * Runnable that computes a value through the stored service, stores it in the shared
 * AtomicReference, and then wakes a thread waiting on that reference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceValueRunnable implements Runnable {
	public final zzhc service;
	public final AtomicReference reference;

	public ServiceValueRunnable(zzhc service, AtomicReference atomicReference) {
		this.service = service;
		this.reference = atomicReference;
	}

	@Override
	public final void run() {
		// Holding the reference's monitor is required before notify can be called, and the finally
		// block wakes the waiter even if the lookup throws and nothing is set.
		synchronized (this.reference) {
			try {
				this.reference.set(service.zzt().zzb(service.zzg().zzab(), zzap.zzan));
			} finally {
				reference.notify();
			}
		}
	}
}
