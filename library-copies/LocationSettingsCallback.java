/*
 * Completes a TaskCompletionSource from a zzad response: a status code of 0 sets the result to
 * true, a null status fails the task with an ApiException carrying status code 8 and a fixed
 * message, and any other status fails it with the exception that ApiExceptionUtil.fromStatus
 * builds.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzak;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsCallback extends zzak {
    public final TaskCompletionSource taskSource;

    /**
     * The FusedLocationProviderClient argument is accepted but not stored.
     */
    public LocationSettingsCallback(FusedLocationProviderClient fusedLocationProviderClient,
            TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void zza(zzad locationSettingsResponse) {
        Status status = locationSettingsResponse.getStatus();
        if (status == null) {
            // trySetException does not throw if the task is already complete, whereas setResult on
            // the success path does.
            this.taskSource.trySetException(new ApiException(new Status(8, "Got null status from location service")));
        } else if (status.getStatusCode() == 0) {
            this.taskSource.setResult(true);
        } else {
            this.taskSource.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
