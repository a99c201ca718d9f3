/*
 * Copies the result of a future onto a listener: a value, a cancellation or the cause of a
 * failure, and then resets the listener in every case.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class FutureCallbackRunnable implements Runnable {

    public final ListenableFuture future;
    public final Futures.a listener;

    public FutureCallbackRunnable(Futures.a listener, ListenableFuture future) {
        this.listener = listener;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            try {
                // getUninterruptibly blocks until the future completes and keeps waiting through
                // interrupts instead of giving up.
                listener.set(Uninterruptibles.getUninterruptibly(future));
            } catch (CancellationException e) {
                listener.cancel(false);
            } catch (ExecutionException e) {
                // The ExecutionException wrapper is removed, so the listener receives the original
                // failure.
                listener.setException(e.getCause());
            }
        } finally {
            // always reset on the listener, whatever the outcome
            Futures.a.a(listener, null);
        }
    }

}
