/*
 * Captures an activity and its saved-state bundle so that each zza call replays them as
 * onActivityCreated on the lifecycle callback it is handed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzdu;

/** Forwards an activity creation to a lifecycle callback. */
public final class ActivityCreatedCallback implements zzdu {

  public final Activity activity;

  public final Bundle savedInstanceState;

  public ActivityCreatedCallback(ActivityLifecycleDispatcher dispatcher, Activity activity, Bundle bundle) {
    this.activity = activity;
    this.savedInstanceState = bundle;
  }

  @Override
  public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
    activityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
  }
}
