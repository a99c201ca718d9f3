/*
 * Sends a PlaceReport as a client API call: the superclass zzm.zzf is built from the Api and
 * GoogleApiClient, and doExecute hands the report to the connected client together with a new zzm
 * built from this task.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.places.internal.zzae;
import com.google.android.gms.location.places.internal.zzz;
import com.google.android.gms.location.places.zzm;

public final class PlaceReportTask extends zzm.zzf {
    public final PlaceReport report;

    public PlaceReportTask(zzz owner, Api<?> api, GoogleApiClient googleApiClient, PlaceReport placeReport) {
        super(api, googleApiClient);
        this.report = placeReport;
    }

    /**
     * The client must be a zzae or the cast throws ClassCastException; a RemoteException from the
     * call is passed on to the caller.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzae) anyClient).zzb(new zzm(this), this.report);
    }
}
