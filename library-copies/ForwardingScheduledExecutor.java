/*
 * Scheduled executor that decorates a delegate: each scheduling call passes its task through
 * wrapTask and then hands it to the delegate with unchanged timing. The futures returned are the
 * delegate's own, so cancelling one acts on the delegate's scheduled task. The scheduling methods
 * are final, so subclasses cannot override them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ForwardingScheduledExecutor extends ForwardingExecutorBase
implements ScheduledExecutorService {
    /**
     * The delegate is kept here as well as passed to the base class because these methods need its
     * ScheduledExecutorService type.
     */
    public final ScheduledExecutorService executor;

    public ForwardingScheduledExecutor(ScheduledExecutorService executorService) {
        super(executorService);
        this.executor = executorService;
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return this.executor.schedule(this.wrapTask(runnable), delay, unit);
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return this.executor.schedule(this.wrapTask(callable), delay, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return this.executor.scheduleAtFixedRate(this.wrapTask(runnable), initialDelay, delay, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return this.executor.scheduleWithFixedDelay(this.wrapTask(runnable), initialDelay, delay, unit);
    }
}
