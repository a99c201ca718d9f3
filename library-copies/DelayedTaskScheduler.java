/*
 * Holds one runnable bound to the given zzjl. When the zzap.zzcj check on zzt() passes, it posts
 * that runnable to the object returned by zzjl.b with a fixed 2000 ms delay, or removes it from
 * there.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzjl;

public final class DelayedTaskScheduler {

  public final Runnable task;
  public final zzjl scheduler;

  public DelayedTaskScheduler(zzjl scheduler) {
    this.scheduler = scheduler;
    this.task = new DeferredTaskRunnable(this);
  }

  @WorkerThread
  public final void cancelDelayed(long j) {
    this.scheduler.zzd();
    if (this.scheduler.zzt().zza(zzap.zzcj)) {
      zzjl.b(this.scheduler).removeCallbacks(this.task);
    }
  }

  @WorkerThread
  public final void scheduleDelayed(long j) {
    if (this.scheduler.zzt().zza(zzap.zzcj)) {
      // Posting the same task instance each time lets cancelDelayed remove exactly what was posted
      // here.
      zzjl.b(this.scheduler).postDelayed(this.task, 2000);
    }
  }
}
