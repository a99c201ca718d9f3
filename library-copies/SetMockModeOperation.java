/*
 * API call that, when executed against the connected client, passes the stored mock-mode flag to
 * it and then reports success.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class SetMockModeOperation extends LocationRequestCall {

    public final boolean isMockMode;

    /**
     * The owner argument is not kept.
     */
    public SetMockModeOperation(zzq owner, GoogleApiClient googleApiClient, boolean mockMode) {
        super(googleApiClient);
        this.isMockMode = mockMode;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzaz) anyClient).zza(this.isMockMode);
        // Success is set only after zza returns; a RemoteException from it propagates and skips
        // this line.
        setResult(Status.RESULT_SUCCESS);
    }
}
