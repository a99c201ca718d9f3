/*
 * Captures origin, name, value and timestamp at construction and passes them unchanged to
 * measurement.a when run. The call therefore happens on whatever thread executes the runnable,
 * while the timestamp stays fixed at creation.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhc;

public final class UserPropertyRunnable implements Runnable {
    public final zzhc measurement;
    public final String origin;
    public final String name;
    public final Object value;
    public final long timestamp;

    public UserPropertyRunnable(zzhc measurement, String origin, String name, Object value, long timestamp) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        measurement.a(this.origin, this.name, this.value, this.timestamp);
    }
}
