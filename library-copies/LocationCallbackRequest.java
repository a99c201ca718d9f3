/*
 * Client API call for one LocationCallback. When executed, it casts the client to zzaz and calls
 * zzb. It passes a listener key built from the stored callback and the simple class name of
 * LocationCallback, together with a StatusResultCallback that reports back to this call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRequest extends LocationRequestCall {

  public final LocationCallback locationCallback;

  /**
   * Only the client and the callback are kept; the zzq argument is not stored.
   */
  public LocationCallbackRequest(zzq request,
      GoogleApiClient client,
      LocationCallback callback) {
    super(client);
    this.locationCallback = callback;

  }

  @Override
  public final void doExecute(Api.AnyClient client) throws RemoteException {
    ((zzaz) client).zzb(
        ListenerHolders.createListenerKey(this.locationCallback, LocationCallback.class.getSimpleName()),
        new StatusResultCallback(this));
  }
}
