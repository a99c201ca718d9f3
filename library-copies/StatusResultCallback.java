/*
 * Completes a pending call by passing the Status carried in the zzad result to the ResultHolder
 * given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzak;

public final class StatusResultCallback extends zzak {

    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zza(zzad result) {
        resultHolder.setResult(result.getStatus());
    }
}
