/*
 * Google API call object that registers a LocationCallback for a LocationRequest. The constructor
 * passes the client to the LocationRequestCall base and stores the request, callback and looper.
 * doExecute later receives the connected client and hands it the converted request, a listener
 * holder for the callback, and a StatusResultCallback tied to this operation.
 */
package unnamed;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestOperation extends LocationRequestCall {
   public final LocationRequest request;
   public final LocationCallback callback;
   public final Looper looper;

   public LocationRequestOperation(zzq providerApi, GoogleApiClient client, LocationRequest request, LocationCallback callback, Looper looper) {
      super(client);
      this.request = request;
      this.callback = callback;
      this.looper = looper;
   }

   @Override
   public final void doExecute(Api.AnyClient client) throws RemoteException {
      ((zzaz)client).zza(zzbd.zza(this.request), ListenerHolders.createListenerHolder(this.callback, zzbm.zza(this.looper), LocationCallback.class.getSimpleName()), new StatusResultCallback(this));
   }
}
