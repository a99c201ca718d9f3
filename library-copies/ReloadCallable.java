/*
 * Defers a reload: when called, it asks the owner's loader to reload the key with param, then
 * calls get on the result and returns that value.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ReloadCallable implements Callable {
    public final DataLoader owner;
    public final Object key;
    public final Object param;

    public ReloadCallable(DataLoader owner, Object key, Object param) {
        this.owner = owner;
        this.key = key;
        this.param = param;
    }

    @Override
    public Object call() throws Exception {
        return this.owner.loader.reload(this.key, this.param).get();
    }
}
