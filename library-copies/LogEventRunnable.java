/*
 * Captures a name, a start time and an end time, then passes them to zza on the owner's zzhj.a
 * object on whatever thread runs this Runnable.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhj;

public final class LogEventRunnable implements Runnable {
    public final String name;
    public final zzhj owner;
    public final long startTime;
    public final long endTime;

    public LogEventRunnable(zzhj owner, String name, long startTime, long endTime) {
        this.owner = owner;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final void run() {
        zzhj.a(this.owner).zza(this.name, this.startTime, this.endTime);
    }
}
