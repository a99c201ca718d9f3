/*
 * A location API call that, when executed, casts the client to zzaz and calls its zza with a
 * StatusResultCallback wrapping this call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

/**
 * Location API call that is run on a {@link zzaz} client.
 */
public final class LocationClientRequest extends LocationRequestCall {

    public LocationClientRequest(zzq request, GoogleApiClient client) {
        super(client);
    }

    /**
     * Any client that is not a zzaz throws ClassCastException here.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzaz) client).zza(new StatusResultCallback(this));
    }
}
