/*
 * Fetches conditional properties for an origin and name and publishes the list through a shared
 * AtomicReference, which also serves as the lock. The run holds the reference's monitor throughout
 * and calls notify at the end. A thread waiting on the same object therefore wakes once a result
 * is stored, or an empty list on failure.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask2 implements Runnable {

    public final zzik service;

    public final AtomicReference reference;
    public final String appId;
    public final String origin;
    public final String name;
    public final zzm request;

    public ConditionalPropertiesTask2(zzik service, AtomicReference reference, String appId,
                               String origin, String name, zzm request) {
        this.service = service;
        this.reference = reference;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.request = request;
    }

    @Override
    public final void run() {
        // The monitor must be held for notify in the finally block; calling notify without it
        // throws IllegalMonitorStateException.
        synchronized (reference) {
            try {
                zzel propertiesApi = zzik.d(service);
                // When zzik.d yields null, an empty list is stored rather than leaving the
                // reference unchanged, so the waiter still receives a list.
                if (propertiesApi == null) {
                    service.zzr().zzf().zza("Failed to get conditional properties", zzet.zza(appId),
                            origin, name);
                    reference.set(Collections.emptyList());
                    return;
                }

                // An empty or null appId selects the overload taking origin, name and request;
                // otherwise appId, origin and name are passed.
                if (TextUtils.isEmpty(appId)) {
                    reference.set(propertiesApi.zza(origin, name, request));
                } else {
                    reference.set(propertiesApi.zza(appId, origin, name));
                }

                zzik.e(service);
            } catch (RemoteException e) {
                service.zzr().zzf().zza("Failed to get conditional properties", zzet.zza(appId), origin, e);

                reference.set(Collections.emptyList());
            } finally {
                // Runs on every path, including the early return and the RemoteException case;
                // notify wakes only one waiting thread.
                reference.notify();
            }
        }
    }
}
