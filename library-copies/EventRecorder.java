/*
 * Records zzbr events, either plainly or at a given timestamp.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbr;

public interface EventRecorder
{
    void addEvent(zzbr.zzg event);

    boolean addEventAt(long timestamp, zzbr.zzc event);
}
