package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzj;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts tasks to a {@link Handler}.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    /**
     * The owner argument is not kept.
     */
    public HandlerExecutor(zzj owner, Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Each task runs on the handler's thread. The boolean returned by post is not checked.
        this.handler.post(runnable);
    }
}
