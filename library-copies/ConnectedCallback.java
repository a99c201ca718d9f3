/*
 * Runs when the client connects for a request. It checks and updates the owner's state under a
 * shared lock and fetches the owner's zzrq service. If there is one, it submits a ConnectedHandler
 * task and ties that task to the given future through a FutureListener.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzaxn;
import com.google.android.gms.internal.ads.zzaxv;
import com.google.android.gms.internal.ads.zzddi;
import com.google.android.gms.internal.ads.zzrp;
import com.google.android.gms.internal.ads.zzrq;
import com.google.android.gms.internal.ads.zzrv;

public final class ConnectedCallback implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzaxv future;
    public final zzrp request;
    public final zzrv owner;

    public ConnectedCallback(zzrv owner, zzrp request, zzaxv future) {
        this.owner = owner;
        this.request = request;
        this.future = future;
    }

    public final void onConnected(@Nullable Bundle bundle) {
        // The zzrv.c check and the zzrv.a(owner, true) call share one synchronized block, so no
        // other code holding that monitor runs between them.
        synchronized (zzrv.b(this.owner)) {
            if (zzrv.c(this.owner)) {
                return;
            }
            zzrv.a(this.owner, true);
            zzrq service = zzrv.d(this.owner);
            if (service == null) {
                return;
            }
            zzddi task = zzaxn.zzdwi.zzf(new ConnectedHandler(this, service, this.request, this.future));
            this.future.addListener(new FutureListener(this.future, task), zzaxn.zzdwn);
        }
    }

    public final void onConnectionSuspended(int i) {
    }
}
