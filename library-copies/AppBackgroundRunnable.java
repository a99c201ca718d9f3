/*
 * When run, takes the scheduler held by its owner, makes its zzd call, logs "Application
 * backgrounded", then passes "auto", "_ab" and a new empty Bundle to the a method of the object
 * from zzf.
 */
package unnamed;

import android.os.Bundle;

public final class AppBackgroundRunnable implements Runnable {
    public final DelayedTaskScheduler owner;

    public AppBackgroundRunnable(DelayedTaskScheduler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DelayedTaskScheduler delayed = owner;
        delayed.scheduler.zzd();
        delayed.scheduler.zzr().zzw().zza("Application backgrounded");
        delayed.scheduler.zzf().a("auto", "_ab", new Bundle());
    }
}
