/*
 * Runnable that stores a zzb service, a name and a timestamp, and when run passes all three to
 * zzb.b.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzb;

public final class MeasurementRunnable implements Runnable {
    public final zzb service;
    public final String name;
    public final long timestamp;

    public MeasurementRunnable(zzb service, String name, long timestamp) {
        this.service = service;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzb.b(this.service, this.name, this.timestamp);
    }
}
