/*
 * Wraps a Callable or Runnable as a FutureTask that can be ordered: prioritized tasks sort before
 * the rest, and within each group lower creation index comes first. Each index comes from a
 * counter shared through zzfu.zzh(), so tasks order by creation; reaching Long.MAX_VALUE, or two
 * tasks sharing an index in compareTo, is reported through the service's logger. Failures are
 * logged with the task name before the future records them.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfu;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask<V> extends FutureTask<V> implements Comparable {
        public final boolean prioritized;
        public final String name;
        public final long index;
    public final zzfu service;

        public PrioritizedFutureTask(zzfu service, Callable callable, boolean prioritized, String name) {
            super(callable);
            this.service = service;
            Preconditions.checkNotNull(name);
            this.index = zzfu.zzh().getAndIncrement();
            this.name = name;
            this.prioritized = prioritized;
            // At Long.MAX_VALUE the next increment would wrap, so this is logged as an overflow.
            if (this.index == Long.MAX_VALUE) {
                service.zzr().zzf().zza("Tasks index overflow");
            }
        }

        public PrioritizedFutureTask(zzfu service, Runnable runnable, boolean prioritized, String name) {
            super(runnable, null);
            this.service = service;
            Preconditions.checkNotNull(name);
            this.index = zzfu.zzh().getAndIncrement();
            this.name = name;
            // Tasks built from a Runnable always rank as not prioritized, whatever argument is
            // passed.
            this.prioritized = false;
            if (this.index == Long.MAX_VALUE) {
                service.zzr().zzf().zza("Tasks index overflow");
            }
        }

    @Override
    public final int compareTo(@NonNull Object o) {
            PrioritizedFutureTask rhs = (PrioritizedFutureTask)o;
            if (this.prioritized != rhs.prioritized) {
                // Prioritized sorts first: this prioritized and rhs not gives -1, the reverse
                // gives 1.
                return !this.prioritized ? 1 : -1;
            }
            // Same group: the earlier-created task comes first, e.g. index 4 against 9 gives -1.
            if (index < rhs.index) {
                return -1;
            }
            if (this.index > rhs.index) {
                return 1;
            }
            // Equal indexes should not arise from the shared counter, so this case is logged
            // before reporting a tie.
            this.service.zzr().zzg().zza("Two tasks share the same index. index", Long.valueOf(this.index));
            return 0;
        }


    @Override
    public final void setException(Throwable throwable) {
            this.service.zzr().zzf().zza(this.name, throwable);
            super.setException(throwable);
        }

}
