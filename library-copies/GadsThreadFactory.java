/*
 * Wraps the platform default ThreadFactory so that each thread it creates is renamed "gads-" plus
 * a running number, leaving all other thread settings as the delegate made them.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Custom {@link ThreadFactory} for GADS threads which names the threads using a predefined scheme */
public final class GadsThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    /**
     * Starts at 1, so the first thread is "gads-1"; getAndIncrement keeps numbers distinct even
     * when threads are requested concurrently.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);

        int count = threadCounter.getAndIncrement();
        String threadName = new StringBuilder(16).append("gads-").append(count).toString();
        thread.setName(threadName);

        return thread;
    }
}
