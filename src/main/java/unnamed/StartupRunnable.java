/*
 * A Runnable whose only job is to call Initializer.initialize.
 */
package unnamed;

public final class StartupRunnable implements Runnable {
    @Override
    public final void run() {
        Initializer.initialize();
    }
}
