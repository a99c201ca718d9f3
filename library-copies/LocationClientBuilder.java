/*
 * Supplies the client factory for an Api that takes no options: the API framework calls
 * buildClient and gets a zzaz wired to the caller's context, looper, callbacks and settings.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder<zzaz, Api.ApiOptions.NoOptions> {
    @Override
    public final zzaz buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions noOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The NoOptions argument is ignored, and the constant name goes to zzaz unchanged.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
