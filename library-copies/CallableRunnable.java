/*
 * Wraps a Callable as a Runnable, so it can run on any executor and complete the given
 * CompletionSource with either the call's result or its exception.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {

    public final CompletionSource future;
    public final Callable callable;

    public CallableRunnable(CompletionSource future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.future.setResult(this.callable.call());
        } catch (Exception e) {
            this.future.setException(e);
        }
    }
}
