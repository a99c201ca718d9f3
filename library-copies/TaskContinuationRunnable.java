/*
 * Runs a Bolts continuation against a finished task and settles a TaskCompletionSource with the
 * outcome, honoring an optional CancellationToken.
 */
package unnamed;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public final class TaskContinuationRunnable implements Runnable {
    public final CancellationToken ct;
    public final Task detectedTask;
    public final Continuation runCont;
    public final TaskCompletionSource tcs;

    public TaskContinuationRunnable(CancellationToken cancellationToken, TaskCompletionSource taskCompletionSource, Continuation continuation, Task task) {
        this.ct = cancellationToken;
        this.tcs = taskCompletionSource;
        this.runCont = continuation;
        this.detectedTask = task;
    }

    public void run() {
        CancellationToken cancellationToken = this.ct;
        // A null token means the run can't be cancelled; a token that is already cancelled skips
        // the continuation and marks the source cancelled.
        if (cancellationToken == null || !cancellationToken.isCancellationRequested()) {
            try {
                this.tcs.setResult(this.runCont.then(this.detectedTask));
                return;
            } catch (CancellationException e) {
                this.tcs.setCancelled();
                return;
            } catch (Exception e) {
                this.tcs.setError(e);
                return;
            }
        }
        this.tcs.setCancelled();
    }
}
