/*
 * Deferred event-logging task built on zzx.a. The constructor captures the event name, origin,
 * parameter bundle, two flags and an optional timestamp, and a() forwards them all to logEvent on
 * the object returned by zzx.c.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class EventLogTask extends zzx.a {
    public final zzx measurement;
    public final Long timestamp;
    public final String eventName;
    public final String origin;
    public final Bundle params;
    public final boolean shouldLogSession;
    public final boolean shouldLogPublic;

    public EventLogTask(zzx measurement, Long timestamp, String eventName, String origin, Bundle params,
                 boolean shouldLogSession, boolean shouldLogPublic) {
        // Qualified superclass call: zzx.a is an inner class, so the enclosing zzx instance must
        // be bound before the fields are set.
        measurement.super();
        this.measurement = measurement;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.shouldLogSession = shouldLogSession;
        this.shouldLogPublic = shouldLogPublic;
    }

    @Override
    public final void a() throws RemoteException {
        // A null timestamp falls back to the inherited field a. For example, a null timestamp with
        // a = 1500 logs at 1500, while a timestamp of 2000 logs at 2000.
        long eventTime = this.timestamp == null ? this.a : this.timestamp;
        zzx.c(this.measurement).logEvent(this.eventName, this.origin, this.params, this.shouldLogSession, this.shouldLogPublic, eventTime);
    }
}
