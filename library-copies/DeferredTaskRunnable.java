/*
 * When run, submits a new AppBackgroundRunnable for the same owner through
 * owner.scheduler.zzq().zza.
 */
package unnamed;

public final class DeferredTaskRunnable implements Runnable {
    public final MeasurementContext owner;

    public DeferredTaskRunnable(MeasurementContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scheduler.zzq().zza(new AppBackgroundRunnable(this.owner));
    }
}
