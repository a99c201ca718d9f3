/*
 * Sends a location to a location client when executed, then reports success.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class SetLocationOperation extends LocationRequestCall {
    public final Location location;

    public SetLocationOperation(zzq request, GoogleApiClient apiClient, Location location) {
        super(apiClient);
        this.location = location;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzaz) client).zza(this.location);
        // Success is reported only after the call above returns; a RemoteException thrown by that
        // call leaves this method before any result is set.
        setResult(Status.RESULT_SUCCESS);
    }
}
