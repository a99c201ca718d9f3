/*
 * Runs the call by handing itself to the client, which must be a zzh; any other client type fails
 * the cast with ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.plus.zzj;
import com.google.android.gms.plus.internal.zzh;

public final class PlusRequest extends PlusApiCall {
  public PlusRequest(final zzj params,
      GoogleApiClient googleApiClient) {
    super(googleApiClient);


  }

  @Override
  public final void doExecute(final Api.AnyClient client) {
    // The client is cast before use, so a wrong client type fails here before zza is called.
    final zzh callerClient = (zzh) client;

    callerClient.zza(this);
  }
}
