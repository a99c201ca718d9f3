/*
 * Defers an IOException report: when run, it fetches the holder's event listener and passes the
 * stored error to its zzb method.
 */
package unnamed;

import java.io.IOException;

public final class ErrorDispatchRunnable implements Runnable {
    public final ExtractorHolder dispatcher;
    public final IOException error;

    public ErrorDispatchRunnable(ExtractorHolder dispatcher, IOException error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        ExtractorHolder.getEventListener(this.dispatcher).zzb(this.error);
    }

}
