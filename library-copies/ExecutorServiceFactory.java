/*
 * Supplies executors that each run at most one thread. The plain executor has an unbounded queue,
 * and its only thread stops after 60 idle seconds. The scheduled executor has one core thread.
 * Both are wrapped so callers cannot cast them back and reconfigure the pool.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_messaging.zzb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorServiceFactory implements zzb {
    @NonNull
    @Override
    public final ExecutorService zza(ThreadFactory threadFactory, int i) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Without this the single core thread would stay alive forever even when no work is
        // queued.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @NonNull
    @Override
    public final ScheduledExecutorService zza(int i, ThreadFactory threadFactory, int i2) {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }
}
