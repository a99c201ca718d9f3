/*
 * Runnable that, when executed, sets the flag on the target FlagStore's delegate to the boolean
 * captured at construction.
 */
package unnamed;

public final class DeferredFlagRunnable implements Runnable
{
    public final FlagStore target;
    public final boolean value;
    
    public DeferredFlagRunnable(final FlagStore target, final boolean value) {
        this.target = target;
        this.value = value;
    }
    
    @Override
    public final void run() {
        FlagStore.getDelegate(this.target).setFlag(this.value);
    }
}
