/*
 * Removes a fused-location listener identified by a ListenerKey from the connected location
 * service. The client is cast to zzaz, a callback tied to the task completion source is built
 * through FusedLocationProviderClient.a, and the service is asked to drop the listener under the
 * key given at construction.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUnregisterMethod extends UnregisterListenerMethod {
    public final FusedLocationProviderClient client;

    public LocationUnregisterMethod(FusedLocationProviderClient client, ListenerHolder.ListenerKey key) {
        super(key);
        this.client = client;
    }

    @Override
    public final void unregisterListener(Api.AnyClient anyClient, TaskCompletionSource tcs) throws RemoteException {
        zzaz service = (zzaz) anyClient;
        // The callback links this client with tcs, so the result of the removal can reach the
        // task.
        zzaj callback = FusedLocationProviderClient.a(client, tcs);
        try {
            service.zzb(getListenerKey(), callback);
        } catch (RuntimeException e) {
            // A RuntimeException from the service call fails the task instead of escaping; a
            // RemoteException is not caught and goes to the caller.
            tcs.trySetException(e);
        }
    }
}
