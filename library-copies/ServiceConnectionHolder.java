/*
 * Adapts a zzk client to the zzbj interface. checkConnected passes the client to zzk.a, and
 * getService returns the client's service cast to zzao.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzao;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.internal.location.zzk;

public final class ServiceConnectionHolder implements zzbj {
    public final zzk client;

    public ServiceConnectionHolder(zzk client)
    {
        this.client = client;
    }

    @Override
    public final void checkConnected() {
        zzk.a(client);
    }

    @Override
    public final IInterface getService() {
        // The cast throws ClassCastException if the service is not a zzao.
        return (zzao)client.getService();
    }
}
