/*
 * Holds listeners waiting for a task and hands the task to each of them once. addListener queues
 * under the lock, creating the queue on first use, and dispatchResult empties the queue, calling
 * each listener with the lock released.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerQueue<TResult> {
    @GuardedBy("mLock")
    public Queue<TaskListener<TResult>> listeners;
    @GuardedBy("mLock")
    public boolean isDispatching;
    public final Object lock = new Object();

    public TaskListenerQueue() {
        super();
    }

    public final void addListener(@NonNull TaskListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void dispatchResult(@NonNull Task<TResult> task) {
        TaskListener<TResult> listener;
        synchronized (lock) {
            // With no queue there is nothing to call; if another dispatch is running, its loop
            // keeps polling until the queue is empty and so also reaches listeners queued
            // meanwhile, so this call returns.
            if (listeners == null || isDispatching) {
                return;
            }
            isDispatching = true;
        }
        while (true) {
            synchronized (lock) {
                // Each listener is taken off the queue before it is called, so it runs at most
                // once for this queue.
                listener = listeners.poll();
                if (listener == null) {
                    // The flag is cleared under the same lock that saw the queue empty, so a
                    // listener added after that needs a new dispatchResult call.
                    isDispatching = false;
                    return;
                }
            }
            // Called with the lock released, so a slow listener does not block addListener on
            // other threads.
            listener.onComplete(task);
        }
    }
}
