/*
 * Runs one-time setup: call() passes the stored Context to initialize on the object zzuv.zzon()
 * returns.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzuv;

import java.util.concurrent.Callable;

public final class AppInitializer implements Callable
{
    public final Context context;

    public AppInitializer(Context contextP) 
    {
        context = contextP;
    }

    @Override
    public final Object call() {
        zzuv.zzon().initialize(context);
        // No value is produced, so null is the only result.
        return null;
    }
}
