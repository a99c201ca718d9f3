/*
 * Asks a zzel for the app instance id of appInfo and hands the outcome to resultReceiver through
 * the client's zzp(). When zzik.d gives no zzel, or the remote call throws RemoteException, the
 * failure is logged through zzr().zzf() and null is delivered. A non-null id is also passed to the
 * client's zzf() and to zzs().l before delivery.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;

public final class AppInstanceIdRunnable2 implements Runnable {
    public final zzm appInfo;
    public final zzn resultReceiver;
    public final zzik client;

    public AppInstanceIdRunnable2(zzik client, zzm appInfo, zzn resultReceiver) {
        this.client = client;
        this.appInfo = appInfo;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run() {
        String str = null;
        try {
            zzel service = zzik.d(this.client);
            if (service == null) {
                this.client.zzr().zzf().zza("Failed to get app instance id");
            } else {
                str = service.zzc(this.appInfo);
                if (str != null) {
                    this.client.zzf().zza(str);
                    this.client.zzs().l.zza(str);
                }
                // zzik.e runs after every completed remote call, also when the returned id is
                // null.
                zzik.e(this.client);
            }
        } catch (RemoteException e) {
            this.client.zzr().zzf().zza("Failed to get app instance id", e);
        } finally {
            // The result is always delivered, null when no id could be read.
            this.client.zzp().zza(this.resultReceiver, str);
        }
    }
}
