/*
 * Forwards an activity-destroyed event: a() wraps the stored Activity with ObjectWrapper and
 * passes it, with b, to onActivityDestroyed.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzx;

public final class ActivityDestroyedCallback extends zzx.a
{

    public final Activity activity;
    public final zzx.d callbacks;

    public ActivityDestroyedCallback(zzx.d callbacks, Activity activity)
    {

        // The qualified super call binds the inner zzx.a superclass to the zzx instance that
        // encloses callbacks.
        callbacks.this$0.super();

        this.callbacks = callbacks;
        this.activity = activity;

    }

    @Override
    public final void a() throws RemoteException
    {

        zzx.c(callbacks.this$0).onActivityDestroyed(ObjectWrapper.wrap(activity), b);

    }


}
