/*
 * Holds one Activity and, when zza is handed a set of activity lifecycle callbacks, reports that
 * activity to them as paused.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzpu;

/**
 * An implementation of {@link zzpu} that calls {@link Application.ActivityLifecycleCallbacks#onActivityPaused(Activity)}.
 */
public final class ActivityPausedCallback implements zzpu {

    public final Activity activity;

    /**
     * Only the activity is kept; the factory argument is accepted but never stored.
     */
    public ActivityPausedCallback(
            ActivityTrackerFactory activityTrackerFactory, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(activity);
    }
}
