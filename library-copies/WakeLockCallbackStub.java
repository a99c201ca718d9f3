/*
 * An empty implementation of the WakeLock.zza interface with a no-argument constructor.
 */
package unnamed;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockCallbackStub implements WakeLock.zza {
    public WakeLockCallbackStub() {
    }
}
