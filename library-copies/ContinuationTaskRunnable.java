/*
 * Runs one step of a task continuation. It calls the listener's continuation on the source task,
 * and the continuation must return a new task. Failures thrown by that call are stored on the
 * listener's result task. A null return goes to the listener's onFailure. Otherwise the listener
 * is registered on the returned task so that its outcome can be passed on.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class ContinuationTaskRunnable implements Runnable {
    public final Task sourceTask;
    public final ContinueWithTaskListener listener;

    public ContinuationTaskRunnable(ContinueWithTaskListener listener, Task task) {
        this.listener = listener;
        this.sourceTask = task;
    }

    @Override
    public final void run() {
        Task task;
        try {
            task = (Task) ContinueWithTaskListener.getContinuation(this.listener).then(this.sourceTask);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException is unwrapped so the result task fails with the
            // underlying Exception; a cause that is not an Exception falls back to the wrapper
            // itself.
            if (e.getCause() instanceof Exception) {
                ContinueWithTaskListener.getResultTask(this.listener).setException((Exception) e.getCause());
            } else {
                ContinueWithTaskListener.getResultTask(this.listener).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinueWithTaskListener.getResultTask(this.listener).setException(e2);
            return;
        }
        // A null continuation result fails the chain with a NullPointerException instead of
        // leaving the result task pending.
        if (task == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The listener is registered for success, failure and cancellation, so whichever way the
        // returned task ends, the listener hears about it.
        task.addOnSuccessListener(TaskExecutors.a, this.listener);
        task.addOnFailureListener(TaskExecutors.a, this.listener);
        task.addOnCanceledListener(TaskExecutors.a, this.listener);
    }
}
