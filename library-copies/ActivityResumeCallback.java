/*
 * Implements zzpu by keeping one Activity and, whenever zza receives an
 * ActivityLifecycleCallbacks, calling its onActivityResumed with that stored activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzpu;

public final class ActivityResumeCallback implements zzpu {
    public final Activity activity;

    public ActivityResumeCallback(ActivityTrackerFactory activityTracker, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityResumed(activity);
    }
}
