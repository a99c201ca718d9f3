/*
 * Abstract base for Plus API calls whose failed result is the Status itself, which works because
 * Status implements Result and needs no wrapper.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;

public abstract class PlusResultCallback extends Plus.zza {
    public PlusResultCallback(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        return status;
    }
}
