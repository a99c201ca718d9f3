/*
 * Fetches an app instance id on a worker through the proxy from zzik.d, stores it in a shared
 * AtomicReference, and records a non-null id on two of the service's components. The reference is
 * also the monitor another thread waits on. The notify in finally runs whether the id arrived, the
 * proxy was missing or the remote call failed. In the two failure cases the reference keeps
 * whatever it held before.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdRunnable implements Runnable {
    public final AtomicReference resultRef;
    public final zzm metadata;
    public final zzik service;

    public AppInstanceIdRunnable(zzik service, AtomicReference resultRef, zzm metadata) {
        this.service = service;
        this.resultRef = resultRef;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        // notify() must be called while holding this monitor, so the whole body, including the
        // finally block, runs inside this lock.
        synchronized (this.resultRef) {
            try {
                zzel proxy = zzik.d(this.service);
                // A missing proxy is only logged, and no value is written to the reference.
                if (proxy == null) {
                    this.service.zzr().zzf().zza("Failed to get app instance id");
                } else {
                    AtomicReference reference = this.resultRef;
                    zzm appMetadata = this.metadata;
                    reference.set(proxy.zzc(appMetadata));
                    String appInstanceId = (String) this.resultRef.get();
                    // A null id is still stored in the reference, but it is not passed on to the
                    // two components below.
                    if (appInstanceId != null) {
                        this.service.zzf().zza(appInstanceId);
                        this.service.zzs().l.zza(appInstanceId);
                    }

                    zzik.e(this.service);
                }
            } catch (RemoteException e) {
                this.service.zzr().zzf().zza("Failed to get app instance id", e);
            } finally {
                // wake the thread waiting for the result
                this.resultRef.notify();
            }

        }
    }
}
