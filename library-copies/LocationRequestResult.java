/*
 * Base for location API calls whose failure result is the failing Status itself; subclasses supply
 * the actual request.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class LocationRequestResult extends LocationServices.zza {
    public LocationRequestResult(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
    @Override
    public Result createFailedResult(Status status) {
        // Status implements Result, so a failed call reports the same Status object it was given.
        return status;
    }
}
