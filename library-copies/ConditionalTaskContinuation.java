/*
 * One step of a Bolts loop. After a task completes it checks cancellation and then the condition.
 * While the condition holds, it runs the onSuccess continuation and then the continuation held in
 * taskCapture, both on executor, and returns the chained task.
 */
package unnamed;

import bolts.CancellationToken;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ConditionalTaskContinuation implements Continuation<Void, Task<Void>> {

    public final Task setupTask;
    public final CancellationToken cancellationToken;
    public final Callable condition;
    public final Continuation onSuccess;
    public final Executor executor;
    public final Capture taskCapture;

    public ConditionalTaskContinuation(Task setupTask,
                                CancellationToken cancellationToken,
                                Callable condition,
                                Continuation onSuccess,
                                Executor executor,
                                Capture taskCapture) {
        this.setupTask = setupTask;
        this.cancellationToken = cancellationToken;
        this.condition = condition;
        this.onSuccess = onSuccess;
        this.executor = executor;
        this.taskCapture = taskCapture;
    }

    @Override
    public Task<Void> then(Task<Void> task) throws Exception {
        // Cancellation is checked before the condition, so a requested cancel never calls
        // condition. A null token means the chain can't be cancelled.
        if (this.cancellationToken != null && this.cancellationToken.isCancellationRequested()) {
            return Task.cancelled();
        } else if ((Boolean) this.condition.call()) {
            // onSuccessTask skips its continuation when the previous task failed or was cancelled,
            // so a failure in onSuccess never reaches the captured continuation.
            return Task.forResult(null)
                    .onSuccessTask(this.onSuccess, this.executor)
                    .onSuccessTask((Continuation) this.taskCapture.get(), this.executor);
        } else {
            // A false condition ends the chain with a completed null result.
            return Task.forResult(null);
        }
    }
}
