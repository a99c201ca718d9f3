/*
 * Runs a task and, if it throws, builds an event from the exception and posts it, so the exception
 * does not escape run. It rethrows only when the event itself cannot be built.
 */
package unnamed;

import java.util.logging.Level;

import org.greenrobot.eventbus.util.AsyncExecutor;
import org.greenrobot.eventbus.util.HasExecutionScope;

public class AsyncExecutorRunnable implements Runnable {

    public final AsyncExecutor executor;
    public final AsyncExecutor.RunnableEx runnable;

    public AsyncExecutorRunnable(final AsyncExecutor executor, final AsyncExecutor.RunnableEx runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            Object event;
            try {
                // The failure event is built from the caught exception, so handlers receive the
                // original cause.
                event = AsyncExecutor.a(executor).newInstance(e);
            } catch (Exception e1) {
                // The task's exception is logged here because the RuntimeException below carries
                // only the construction failure e1 as its cause.
                AsyncExecutor.b(executor).getLogger().log(Level.SEVERE, "Original exception:", e);
                throw new RuntimeException("Could not create failure event", e1);
            }
            // Events that carry an execution scope have it set before they are posted.
            if (event instanceof HasExecutionScope) {
                ((HasExecutionScope) event).setExecutionScope(AsyncExecutor.c(executor));
            }
            AsyncExecutor.b(executor).post(event);
        }
    }
}
