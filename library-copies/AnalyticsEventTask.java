/*
 * Holds the arguments of one event call so that the call to zzhc.zza can run later, on whatever
 * thread executes this Runnable. The constructor stores the service and eight values in final
 * fields, and run passes those eight to zza in the order the constructor takes them after service.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhc;

/**
 * Passes a logged event to {@link zzhc} when run.
 */
public final class AnalyticsEventTask implements Runnable {

    public final String name;
    public final String origin;
    public final boolean forced;
    public final boolean checked;
    public final boolean active;
    public final long timestamp;
    /**
     * Only the reference is stored, so changes made to this Bundle before run executes reach zza.
     */
    public final Bundle params;
    public final String appId;
    public final zzhc service;

    public AnalyticsEventTask(final zzhc service,
                               final String name,
                               final String origin,
                               final long timestamp,
                               final Bundle params,
                               final boolean forced,
                               final boolean checked,
                               final boolean active,
                               final String appId) {
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.forced = forced;
        this.checked = checked;
        this.active = active;
        this.appId = appId;
    }

    @Override
    public final void run() {
        service.zza(name, origin, timestamp, params, forced, checked, active, appId);
    }
}
