/*
 * Asks a location client to start sending location updates to a listener. The request and listener
 * are stored at construction. When doExecute runs, the listener is wrapped in a listener holder
 * and passed with the request to the client. A StatusResultCallback built around this operation
 * receives the result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

/**
 * An operation for requesting location updates for a listener.
 */
public final class LocationUpdatesOperation extends LocationRequestCall {
    public final LocationRequest locationRequest;
    public final LocationListener locationListener;

    public LocationUpdatesOperation(
            zzq baseClass,
            GoogleApiClient googleApiClient,
            LocationRequest locationRequest,
            LocationListener listener) {
        super(googleApiClient);
        this.locationRequest = locationRequest;
        this.locationListener = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client must be a zzaz, otherwise the cast throws ClassCastException before any
        // request is sent.
        zzaz apiInstance = (zzaz) client;
        StatusResultCallback result = new StatusResultCallback(this);
        // The holder is built from the listener, the value of zzbm.zzc() and the tag string
        // "LocationListener", the simple name of the interface.
        apiInstance.zza(
                this.locationRequest,
                ListenerHolders.createListenerHolder(
                        this.locationListener,
                        zzbm.zzc(),
                        LocationListener.class.getSimpleName()),
                result);
    }
}
