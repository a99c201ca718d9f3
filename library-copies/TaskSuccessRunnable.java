/*
 * Runnable that delivers a Task's result to the listener held by a GuardedTaskListener, checking
 * for and calling that listener under the owner's lock.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskSuccessRunnable implements Runnable {
    public final Task task;
    public final GuardedTaskListener owner;

    public TaskSuccessRunnable(GuardedTaskListener guardedTaskListener, Task task) {
        this.owner = guardedTaskListener;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call happen in one lock hold, so the listener cannot be swapped
        // in between by code that uses the same lock.
        synchronized (GuardedTaskListener.lockOf(this.owner)) {
            if (GuardedTaskListener.listenerOf(this.owner) != null) {
                GuardedTaskListener.listenerOf(this.owner).onSuccess(this.task.getResult());
            }
        }
    }
}
