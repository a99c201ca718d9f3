/*
 * Base for location API calls that report failure by returning the Status itself.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class LocationRequestCall extends LocationServices.zza {

    public LocationRequestCall(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        // Status is itself a Result, so the failed result carries only the status.
        return status;
    }
}
