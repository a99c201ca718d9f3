/*
 * Issues a location-settings check as a Google API client call. doExecute hands the stored
 * LocationSettingsRequest to the connected client. createFailedResult supplies the typed result
 * used when the call fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbk;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsExecutor extends LocationServices.zza {
    public final String tag;
    public final LocationSettingsRequest settingsRequest;

    public LocationSettingsExecutor(zzbk settingsApi, GoogleApiClient googleApiClient, LocationSettingsRequest locationSettingsRequest, String tag) {
        super(googleApiClient);
        this.settingsRequest = locationSettingsRequest;
        this.tag = null;
    }

    /**
     * The cast to zzaz requires the client bound for this API to be of that type; a
     * RemoteException passes up to the caller.
     */
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz) anyClient).zza(this.settingsRequest, this, this.tag);
    }

    /**
     * Wraps the failure Status so that callers still receive a LocationSettingsResult.
     */
    public final Result createFailedResult(Status status) {
        return new LocationSettingsResult(status);
    }
}
