/*
 * Passes an array of strings into a Plus API call: when the client runs doExecute, the array and
 * this operation itself are handed to the client's zza method, with the client cast to zzh.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.plus.zzj;
import com.google.android.gms.plus.internal.zzh;

public final class PlusLoadOperation extends PlusApiCall {

    public final String[] scopes;

    public PlusLoadOperation(zzj api, GoogleApiClient googleApiClient, String[] openArray) {
        super(googleApiClient);
        this.scopes = openArray;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        ((zzh) anyClient).zza(this, this.scopes);
    }

}
