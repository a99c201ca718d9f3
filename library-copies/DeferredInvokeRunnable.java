/*
 * Runnable that, when run, builds an invocation from the held CacheFileHolder and a new Request,
 * then hands it back to that same holder's invoke.
 */
package unnamed;

public class DeferredInvokeRunnable implements Runnable {
    public final CacheFileHolder holder;

    public DeferredInvokeRunnable(CacheFileHolder fileCache) {
        this.holder = fileCache;
    }

    @Override
    public void run() {
        CacheFileHolder holder = this.holder;
        holder.invoke(CacheFileHolder.buildInvocation(holder, new CacheFileHolder.Request()));
    }
}
