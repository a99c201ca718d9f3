/*
 * Runs a continuation on a finished task and settles a second task's source with the outcome. A
 * canceled input cancels the output without calling the continuation. Otherwise the continuation's
 * return value becomes the output's result, and any Exception it throws becomes the output's
 * failure.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class ContinuationRunnable implements Runnable {

  public final Task task;
  public final ContinuationCompletionListener continuation;
  public ContinuationRunnable(ContinuationCompletionListener continuation, Task task) {
    this.continuation = continuation;
    this.task = task;
  }

  @Override
  public final void run() {
    if (this.task.isCanceled()) {
      ContinuationCompletionListener.getTaskSource(this.continuation).setCanceled();
      return;
    }
    Object result;
    try {
      result = ContinuationCompletionListener.getContinuation(this.continuation).then(this.task);
    } catch (RuntimeExecutionException exception) {
      // A RuntimeExecutionException that wraps an Exception is unwrapped, so the output fails with
      // the underlying cause. A wrapper whose cause is null or an Error is stored as it is.
      if (exception.getCause() instanceof Exception) {
        ContinuationCompletionListener.getTaskSource(this.continuation).setException((Exception) exception.getCause());
        return;
      }
      ContinuationCompletionListener.getTaskSource(this.continuation).setException(exception);
      return;
    } catch (Exception exception2) {
      ContinuationCompletionListener.getTaskSource(this.continuation).setException(exception2);
      return;
    }
    ContinuationCompletionListener.getTaskSource(this.continuation).setResult(result);
  }
}
