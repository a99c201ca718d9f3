/*
 * A TaskApiCall that, when executed, casts the connected client to zzaz and completes the task
 * with its getLastLocation() result.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall extends TaskApiCall {
    public LastLocationCall(FusedLocationProviderClient client) {
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        // The cast requires the client bound to this call to be a zzaz; any other client type
        // throws ClassCastException.
        taskCompletionSource.setResult(((zzaz) anyClient).getLastLocation());
    }
}
