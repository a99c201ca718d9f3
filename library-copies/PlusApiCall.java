/*
 * Base for Plus API calls whose failed result is a PeopleLoadResultHolder built from this call and
 * the failure Status.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;

public abstract class PlusApiCall extends Plus.zza {
    public PlusApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        return new PeopleLoadResultHolder(this, status);
    }
}
