/*
 * Scheduled worker-thread task that reports the service's current time to its owning
 * TimeSyncHandler.
 */
package unnamed;

import androidx.annotation.WorkerThread;

public final class TimeSyncTask extends ScheduledTask {
   public final TimeSyncHandler owner;

   public TimeSyncTask(TimeSyncHandler owner, MeasurementComponent measurements) {
      super(measurements);
      this.owner = owner;
   }

   @Override
   @WorkerThread
   public final void execute() {
      owner.service.zzd();
      // Reads the clock only after zzd has run, and passes false as the second argument.
      owner.onTimeReached(owner.service.zzm().currentTimeMillis(), false);
   }
}
