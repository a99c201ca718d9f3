/*
 * Makes a Plus API call that sends the given collection number and account name to the connected
 * client, and keeps the value it returns as the call's cancel token.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.plus.zzj;
import com.google.android.gms.plus.internal.zzh;

public final class LoadTokenRequest extends PlusApiCall {
    public final int collection;
    public final String accountName;

    public LoadTokenRequest(zzj plusImpl, GoogleApiClient client, int collection, String accountName) {
        super(client);
        this.collection = collection;
        this.accountName = accountName;
    }

    @Override
    public final void doExecute(Api.AnyClient client) {
        // The client must be a zzh at run time or the cast throws; whatever zza returns becomes
        // the token that later cancellation acts on.
        this.setCancelToken(((zzh)client).zza(this, this.collection, this.accountName));
    }
}
