/*
 * Runs a continuation on a task that has finished and reports the outcome to one listener object.
 * An exception thrown while it runs goes to onFailure, and a cancellation goes to onCanceled. When
 * the continuation returns a task that is not null, the same listener is attached to that task for
 * its success, failure and cancellation.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable2 implements Runnable {
  public final ContinuationTaskListener handler;
  public final Task task;

  public ContinuationRunnable2(ContinuationTaskListener continuationTaskListener, Task task) {
    this.handler = continuationTaskListener;
    this.task = task;
  }

  @Override
  public final void run() {
    Task continuationResult;

    try {
      continuationResult = ContinuationTaskListener.getContinuation(this.handler).then(this.task.getResult());
    } catch (RuntimeExecutionException e) {
      // When the source task failed, getResult throws RuntimeExecutionException around the task's
      // exception. The wrapped cause is reported if it is an Exception; otherwise the wrapper
      // itself is reported.
      if (e.getCause() instanceof Exception) {
        this.handler.onFailure((Exception) e.getCause());
        return;
      }

      this.handler.onFailure(e);
      return;
    } catch (CancellationException e) {
      this.handler.onCanceled();
      return;
    } catch (Exception e) {
      this.handler.onFailure(e);
      return;
    }

    // A null result has no task to attach listeners to, so it is reported as a failure instead.
    if (continuationResult == null) {
      this.handler.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    continuationResult.addOnSuccessListener(TaskExecutors.a, this.handler);
    continuationResult.addOnFailureListener(TaskExecutors.a, this.handler);
    continuationResult.addOnCanceledListener(TaskExecutors.a, this.handler);
  }
}
