/*
 * Completes the call's TaskCompletionSource at once, with the value that the connected client,
 * cast to zzaz, returns from zza.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FusedLocationApiCall extends TaskApiCall {
  public FusedLocationApiCall(FusedLocationProviderClient fusedLocationProviderClient) {
  }

  @Override
  public final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) {
    // The cast throws ClassCastException if the client passed in is not a zzaz.
    taskCompletionSource.setResult(((zzaz) client).zza());
  }
}
