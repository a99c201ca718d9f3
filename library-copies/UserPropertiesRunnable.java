/*
 * Asks the zzel from zzik.d for the user properties matching an origin and prefix, then hands a
 * Bundle to the result receiver. Delivery sits in the finally block. The receiver is answered even
 * when the lookup fails, and gets an empty Bundle if nothing was fetched.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzkk;
import com.google.android.gms.measurement.internal.zzm;

public final class UserPropertiesRunnable implements Runnable {
    public final zzik service;
    public final String origin;
    public final String prefix;
    public final zzm appInfo;
    public final zzn resultReceiver;
    public final boolean includeInternal;

    public UserPropertiesRunnable(zzik paramzzik, String paramString1, String paramString2, boolean paramBoolean, zzm paramzzm, zzn paramzzn) {
        this.service = paramzzik;
        this.origin = paramString1;
        this.prefix = paramString2;
        this.includeInternal = paramBoolean;
        this.appInfo = paramzzm;
        this.resultReceiver = paramzzn;
    }

    public final void run() {
        Bundle bundle = new Bundle();
        try {
            zzel serviceInterface = zzik.d(this.service);
            // A null lookup is logged with origin and prefix; the return still runs the finally
            // block, so the receiver gets the empty Bundle.
            if (serviceInterface == null) {
                this.service.zzr().zzf().zza("Failed to get user properties", this.origin, this.prefix);
                return;
            }
            // Only this successful call replaces the empty Bundle; if the remote call throws, the
            // empty one is delivered.
            bundle = zzkk.zza(serviceInterface.zza(this.origin, this.prefix, this.includeInternal, this.appInfo));
            zzik.e(this.service);
            return;
        } catch (RemoteException e) {
            // The log carries the exception in place of the prefix.
            this.service.zzr().zzf().zza("Failed to get user properties", this.origin, e);
            return;
        } finally {
            // Runs on every exit path: success, null lookup or RemoteException.
            this.service.zzp().zza(this.resultReceiver, bundle);
        }
    }
}
