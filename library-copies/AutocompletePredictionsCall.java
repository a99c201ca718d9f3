/*
 * Carries the inputs of one autocomplete request (query text, bounding area, result limit and
 * filter) and, when run, hands them to the connected client. The fields are fixed at construction,
 * so each call object describes a single request.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zzm;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Places API call that requests autocomplete predictions for a query.
 */
public final class AutocompletePredictionsCall extends zzm.zzc {
    public final String query;

    public final LatLngBounds bounds;

    public final int maxResults;

    public final AutocompleteFilter filter;

    public AutocompletePredictionsCall(zzh callback, Api api, GoogleApiClient googleApiClient,
                                       String query, LatLngBounds bounds, int maxResults, AutocompleteFilter filter) {
        // Only the API and client go to the superclass; the four request values are stored here
        // for doExecute.
        super(api, googleApiClient);
        this.query = query;
        this.bounds = bounds;
        this.maxResults = maxResults;
        this.filter = filter;
    }

    /**
     * The client is cast to zzq without a check, so a client of another type fails with
     * ClassCastException. The new zzm is built with this call as its argument.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzq) anyClient).zzb(new zzm(this), query, bounds, maxResults, filter);
    }
}
