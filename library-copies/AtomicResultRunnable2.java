/*
 * Runs a measurement lookup on the thread that executes it and hands the result to a waiting
 * thread through a shared AtomicReference, which serves as both the result holder and the monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzhc;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicResultRunnable2 implements Runnable {
	public final AtomicReference result;
	public final zzhc measurement;

	public AtomicResultRunnable2(final zzhc measurement, final AtomicReference result) {
		super();
		this.measurement = measurement;
		this.result = result;
	}

	@Override
	public final void run() {
		synchronized (this.result) {
			try {
				this.result.set(this.measurement.zzt().zza(this.measurement.zzg().zzab(), zzap.zzam));
			} finally {
				// Notifying inside finally wakes the waiting thread even if the lookup throws,
				// leaving the reference's old value in place; notify requires the monitor held,
				// hence the synchronized block.
				this.result.notify();
			}
		}
	}
}
