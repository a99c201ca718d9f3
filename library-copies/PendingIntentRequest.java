/*
 * Acts as a location call that, when executed, sends the stored PendingIntent to zzaz.zza together
 * with a StatusResultCallback tied to this request.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class PendingIntentRequest extends LocationRequestCall {

    public final PendingIntent pendingIntent;

    public PendingIntentRequest(zzq api, GoogleApiClient client, PendingIntent pendingIntent) {
        // Only the client goes to the superclass; the zzq argument is not kept.
        super(client);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The cast expects the framework to pass a zzaz; a client of any other type throws
        // ClassCastException.
        zzaz client = (zzaz) anyClient;
        StatusResultCallback resultCallbacks = new StatusResultCallback(this);
        client.zza(pendingIntent, resultCallbacks);
    }
}
