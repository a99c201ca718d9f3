package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzbw;

/**
 * Flags a change of the observed content on {@link zzbw}.
 */
public final class ConfigChangeObserver extends ContentObserver {

    /**
     * Creates a new ConfigChangeObserver.
     */
    public ConfigChangeObserver(Handler handler) {
        // With a null handler, onChange runs on a binder thread rather than the caller's thread.
        super(null /* handler */);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // selfChange is ignored; every change just sets the flag to true again.
        zzbw.a().set(true);
    }
}
