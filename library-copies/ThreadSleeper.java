/*
 * Sleeper that blocks the calling thread for the given number of milliseconds.
 */
package unnamed;

import com.google.api.client.util.Sleeper;

public final class ThreadSleeper implements Sleeper {

    @Override
    public void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
