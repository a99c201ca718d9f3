/*
 * Receives a LocationSettingsResult through the zza callback and forwards it to the ResultHolder
 * given at construction. The constructor rejects a null holder.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzar;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsResultCallback extends zzar {
    public BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder;

    public LocationSettingsResultCallback(BaseImplementation.ResultHolder<LocationSettingsResult> holder) {
        Preconditions.checkArgument(holder != null, "listener can't be null.");
        this.resultHolder = holder;
    }

    @Override
    public final void zza(LocationSettingsResult locationSettingsResult) {
        this.resultHolder.setResult(locationSettingsResult);
        // The holder is cleared after this single delivery, so a later zza call would dereference
        // null.
        this.resultHolder = null;
    }
}
