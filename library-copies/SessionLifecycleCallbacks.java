/*
 * Turns activity lifecycle callbacks into session events. Start, resume, pause and stop each
 * record an event of the matching type with the shared session recorder, while create, save-state
 * and destroy record nothing. Resume and pause also notify the background manager, each calling a
 * different method on it, always after the event has been recorded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.answers.BackgroundManager;
import com.crashlytics.android.answers.SessionEvent;

import io.fabric.sdk.android.ActivityLifecycleManager;

public class SessionLifecycleCallbacks extends ActivityLifecycleManager.Callbacks {

    public final SessionEventRecorder sessionRecorder;
    public final BackgroundManager backgroundManager;

    public SessionLifecycleCallbacks(SessionEventRecorder sessionRecorder,
            BackgroundManager backgroundManager) {
        this.sessionRecorder = sessionRecorder;
        this.backgroundManager = backgroundManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each recorded event carries the activity, so the recorder can tell which screen moved
        // through the lifecycle.
        sessionRecorder.recordLifecycle(activity, SessionEvent.Type.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sessionRecorder.recordLifecycle(activity, SessionEvent.Type.RESUME);
        // This runs after the RESUME event is recorded, so the recorder gets the event before the
        // background manager is told.
        backgroundManager.c();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sessionRecorder.recordLifecycle(activity, SessionEvent.Type.PAUSE);
        // As on resume, the PAUSE event is recorded first and the background manager is called
        // after it.
        backgroundManager.b();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sessionRecorder.recordLifecycle(activity, SessionEvent.Type.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing
    }
}
