/*
 * Keeps the value stored in zzrh in step with the client connection. On connect it stores the
 * result of zzml() from the client that zzrh.d returns, and clears it through zzrh.a if the remote
 * process has died. On suspension it sets the value to null. Every change is made while holding
 * the zzrh.c lock and ends with notifyAll, so threads waiting on that lock wake and read the new
 * value.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzaxi;
import com.google.android.gms.internal.ads.zzrh;
import com.google.android.gms.internal.ads.zzru;

public final class CacheServiceConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzrh cacheService;

    public CacheServiceConnectionCallbacks(zzrh cacheService) {
        this.cacheService = cacheService;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        synchronized (zzrh.c(this.cacheService)) {
            try {
                // If zzrh.d returns null, nothing is stored, but waiters are still notified below.
                if (zzrh.d(this.cacheService) != null) {
                    zzrh.a(this.cacheService, zzrh.d(this.cacheService).zzml());
                }
            } catch (DeadObjectException e) {
                zzaxi.zzc("Unable to obtain a cache service instance.", e);
                zzrh.a(this.cacheService);
            }
            // This runs after both the success path and the DeadObjectException path, so waiters
            // wake either way.
            zzrh.c(this.cacheService).notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        synchronized (zzrh.c(this.cacheService)) {
            zzrh.a(this.cacheService, (zzru) null);
            zzrh.c(this.cacheService).notifyAll();
        }
    }
}
