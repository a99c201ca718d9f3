/*
 * An API call that, when executed, casts the client to zzq and calls its zzb with a zzf wrapping
 * this call, followed by the stored query, page size, page offset and flags.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zze;
import com.google.android.gms.location.places.zzf;

public final class PlaceRequestCall extends zze {
    public final int flags;
    public final String query;
    public final int pageSize;
    public final int pageOffset;

    /**
     * The constructor's argument order differs from the field order: i becomes pageSize, i2
     * pageOffset and i3 flags, and zzb receives them in that order after query.
     */
    public PlaceRequestCall(zzh owner, Api api, GoogleApiClient googleApiClient, String str, int i, int i2, int i3) {
        super(api, googleApiClient);
        this.query = str;
        this.pageSize = i;
        this.pageOffset = i2;
        this.flags = i3;
    }

    /**
     * The client passed in must be a zzq, or the cast throws ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzq) client).zzb(new zzf(this), this.query, this.pageSize, this.pageOffset, this.flags);
    }
}
