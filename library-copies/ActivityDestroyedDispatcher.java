/*
 * Delivers an activity-destroyed event: each zza call passes the activity stored at construction
 * to the given lifecycle callbacks' onActivityDestroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzpu;

public final class ActivityDestroyedDispatcher implements zzpu {

    public final Activity activity;

    public ActivityDestroyedDispatcher(ActivityTrackerFactory activityTrackerFactory, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityDestroyed(this.activity);
    }
}
