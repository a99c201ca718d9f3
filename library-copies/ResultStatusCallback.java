/*
 * Turns a status code and an optional Bundle into a Status and sets it as the result of the stored
 * result holder.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.plus.internal.zza;

@VisibleForTesting
public final class ResultStatusCallback extends zza {
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public ResultStatusCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zza(int i, Bundle bundle) {
        // A null bundle gives a Status without a PendingIntent; otherwise the PendingIntent is
        // read from the "pendingIntent" key, and a missing key also yields null from
        // getParcelable.
        Status status = new Status(i, null, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null);
        this.resultHolder.setResult(status);
    }
}
