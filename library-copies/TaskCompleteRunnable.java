/*
 * Delivers a finished task to the listener the holder has at run time, and skips the call if that
 * listener is null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskCompleteRunnable implements Runnable {
    public final CancelableCompleteListener holder;
    public final Task task;

    public TaskCompleteRunnable(CancelableCompleteListener holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override public final void run() {
        // The null check and the call both happen under the holder's lock, so code that sets the
        // listener under the same lock cannot change it between them.
        synchronized (CancelableCompleteListener.getLock(holder)) {
            if (CancelableCompleteListener.getListener(holder) != null)
                CancelableCompleteListener.getListener(holder).onComplete(task);
        }

    }
}
