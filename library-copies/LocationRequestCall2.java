/*
 * API call that, when executed, casts the connected client to zzaz and passes it the stored zzal
 * listener together with this call object itself.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.zzal;

public final class LocationRequestCall2 extends LocationRequestResult {

    public final zzal locationListener;

    public LocationRequestCall2(zzaf api, GoogleApiClient googleApiClient, zzal locationListener) {
        super(googleApiClient);
        this.locationListener = locationListener;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz) anyClient).zza(this.locationListener, this);
    }
}
