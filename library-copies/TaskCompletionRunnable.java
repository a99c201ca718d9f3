/*
 * Delivers a task's exception to the failure listener of its TaskSource, when one is set.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskCompletionRunnable implements Runnable {
  public final TaskSource source;
  public final Task task;

  public TaskCompletionRunnable(TaskSource source, Task task) {
    this.source = source;
    this.task = task;
  }

  public final void run() {
    synchronized (TaskSource.getLock(source)) {
      // The check and the call both happen under the source's lock, so code that takes that lock
      // cannot clear the listener between them.
      if (TaskSource.getFailureListener(source) != null) {
        TaskSource.getFailureListener(source).onFailure(task.getException());
      }
    }
  }
}
