/*
 * A Google API client call that sends a place id to the places client and delivers the reply
 * through a zzf wrapper.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zzf;
import com.google.android.gms.location.places.zzg;

public final class PlaceIdRequest extends zzg {
    public final String placeId;

    public PlaceIdRequest(zzh places, Api api, GoogleApiClient googleApiClient, String placeId) {
        super(api, googleApiClient);
        this.placeId = placeId;
    }

    /**
     * Wraps this request in a zzf and sends it with the place id to the client cast to zzq; a
     * RemoteException propagates.
     */
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzq) anyClient).zzb(new zzf(this), this.placeId);
    }
}
