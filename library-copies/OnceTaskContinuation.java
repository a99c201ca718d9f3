package unnamed;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link Continuation} that only sets a {@link TaskCompletionSource} result
 * if it has not been set yet.
 */
public final class OnceTaskContinuation implements Continuation {
    public final AtomicBoolean called;
    public final TaskCompletionSource tcs;

    public OnceTaskContinuation(AtomicBoolean called, TaskCompletionSource tcs) {
        this.called = called;
        this.tcs = tcs;
    }

    @Override
    public Void then(Task task) {
        // compareAndSet lets only the first finished task set the result; every continuation must
        // share the same flag instance for this to hold.
        if (this.called.compareAndSet(false, true)) {
            this.tcs.setResult(task);
        } else {
            // Already completed; only read the error.
            task.getError();
        }
        // Void continuation, so the result is always null.
        return null;
    }
}
