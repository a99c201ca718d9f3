/*
 * Holds a zzjl instance and a timestamp and, when run, passes both to the static zzjl.b call.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjl;

public final class DelayedTaskRunnable implements Runnable {
	public final long timestamp;
	public final zzjl owner;

	public DelayedTaskRunnable(zzjl owner, long timestamp) {
		this.owner = owner;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		zzjl.b(owner, timestamp);
	}
}
