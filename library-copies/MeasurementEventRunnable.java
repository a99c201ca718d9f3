/*
 * Defers one measurement event report, storing the service, app id, event name, origin and
 * timestamp in the constructor and passing them on later when run() is executed.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzig;

public final class MeasurementEventRunnable implements Runnable {
    public final zzgc service;
    public final String appId;
    public final String eventName;
    public final String origin;
    public final long timestamp;

    public MeasurementEventRunnable(zzgc service, String appId, String eventName, String origin, long timestamp) {
        this.service = service;
        this.appId = appId;
        this.eventName = eventName;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Without an app id no event info object is built, and the event name is passed on with
        // null.
        if (this.appId == null) {
            zzgc.a(this.service).h().zzv().zza(this.eventName, null);
        } else {
            // The event info takes origin first, then appId, then timestamp, which is not the
            // order of this class's fields.
            zzig eventInfo = new zzig(this.origin, this.appId, this.timestamp);
            zzgc.a(this.service).h().zzv().zza(this.eventName, eventInfo);
        }
    }
}
