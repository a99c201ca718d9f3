/*
 * Runnable that takes the owner's lock and, if the owner has a listener, calls its onCanceled.
 */
package unnamed;

public final class CancelCallbackRunnable implements Runnable {
    public final TaskCancelListener owner;

    public CancelCallbackRunnable(TaskCancelListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        synchronized (TaskCancelListener.getLock(owner)) {
            // With no listener set, running this does nothing.
            if (TaskCancelListener.getListener(owner) != null) {
                TaskCancelListener.getListener(owner).onCanceled();
            }
        }
    }
}
