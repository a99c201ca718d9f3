/*
 * Asks the location client to deliver location updates for one request to a listener on a given
 * looper. The constructor keeps the request, listener and looper and hands the GoogleApiClient to
 * the base class. When the base class runs doExecute with a client, the listener is wrapped in a
 * ListenerHolder. The request, that holder and a callback around this task are then sent in a
 * single zza call.
 */
package unnamed;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesTask extends LocationRequestCall
{

    public final LocationRequest request;
    public final LocationListener listener;
    public final Looper looper;

    public LocationUpdatesTask(zzq provider, GoogleApiClient googleApiClient,
                        LocationRequest locationRequest, LocationListener locationListener, Looper looper) 
    {
        super(googleApiClient);
        request = locationRequest;
        listener = locationListener;
        this.looper = looper;
    }

    @Override
	public final void doExecute(Api.AnyClient client) throws RemoteException 
    {
        // The cast requires the supplied client to be a zzaz; any other type throws
        // ClassCastException.
        zzaz locationClient = (zzaz) client;
        // The callback is built around this task, so the call's result goes to the task itself.
        StatusResultCallback callback = new StatusResultCallback(this);
        // The holder is tied to the looper as converted by zzbm.zza and is tagged with the
        // listener type's simple name, "LocationListener".
        locationClient.zza(request, ListenerHolders.createListenerHolder(listener, zzbm.zza(this.looper),
                LocationListener.class.getSimpleName()), callback);
    }
}
