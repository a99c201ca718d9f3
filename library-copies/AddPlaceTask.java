/*
 * Wraps an add-place request as a runnable API call. The constructor keeps the request, and
 * doExecute casts the client it is given to zzq. It then passes the request to zzb with a new
 * callback built around this call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zzm;

public final class AddPlaceTask extends zzm.zze {
    /**
     * Fixed at construction and read only by doExecute.
     */
    public final AddPlaceRequest request;

    public AddPlaceTask(zzh owner, Api<?> api, GoogleApiClient client, AddPlaceRequest request) {
        super(api, client);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient taskClient) throws RemoteException {
        ((zzq) taskClient).zzb(new com.google.android.gms.location.places.zzm(this), this.request);
    }
}
