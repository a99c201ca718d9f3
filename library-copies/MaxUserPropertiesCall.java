/*
 * Call object bound to a zzx client. a() forwards getMaxUserProperties with appId and callback to
 * the object returned by zzx.c(client), and b() hands null to the callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class MaxUserPropertiesCall extends zzx.a
{
    public final zzx client;
    public final String appId;
    public final zzk callback;
    
    public MaxUserPropertiesCall(final zzx client, final String appId, final zzk callback) {
        // Qualified superclass constructor call: zzx.a is an inner class, so client becomes its
        // enclosing instance.
        client.super();
        this.client = client;
        this.appId = appId;
        this.callback = callback;
    }
    
    @Override
    public final void a() throws RemoteException {
        zzx.c(this.client).getMaxUserProperties(this.appId, this.callback);
    }
    
    @Override
    public final void b() {
        this.callback.zza(null);
    }
}
