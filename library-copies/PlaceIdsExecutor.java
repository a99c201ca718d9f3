/*
 * Places API call that, when run against a connected client, sends the stored place ids to the
 * places client together with a zzm result object built around this executor.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zzm;

import java.util.Arrays;
import java.util.List;

/**
 * Executes a places request for the given place ids.
 */
public final class PlaceIdsExecutor extends zzm.zze {
    public final String[] placeIds;

    public PlaceIdsExecutor(zzh callback, Api api,
                            GoogleApiClient apiClient, String[] placeIds) {
        super(api, apiClient);
        this.placeIds = placeIds;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client must be a zzq, or this cast throws ClassCastException.
        zzq placesClient = (zzq) client;
        // Arrays.asList gives a fixed-size list backed by the array; a null array throws
        // NullPointerException here.
        List<String> pIds = Arrays.asList(placeIds);
        placesClient.zzb(new zzm(this), pIds);
    }
}
