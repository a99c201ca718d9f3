/*
 * Reports that an Activity stopped: a() calls onActivityStopped on the object zzx.c returns for
 * the owner's enclosing instance, passing the Activity wrapped with ObjectWrapper and the
 * inherited field b.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzx;

public final class ActivityStoppedCallback extends zzx.a {
    public final zzx.d owner;
    public final Activity activity;

    public ActivityStoppedCallback(zzx.d owner, Activity activity) {
        owner.this$0.super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        zzx.c(this.owner.this$0).onActivityStopped(ObjectWrapper.wrap(this.activity), this.b);
    }
}
