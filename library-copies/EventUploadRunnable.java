/*
 * A Runnable that sends a stored event to the object zzik.d returns for the stored service, and
 * logs and drops the event when that object is null. With sendInternal set, the service's own
 * a(...) method does the sending. Otherwise the event goes straight to the remote object's zza,
 * with or without the package name. zzik.e runs after either path, but the null early return skips
 * it.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;

public final class EventUploadRunnable implements Runnable {
    public final boolean sendInternal;
    public final zzik service;
    public final zzan event;
    public final boolean useDefaultEventTime;
    public final zzm metadata;
    public final String packageName;

    public EventUploadRunnable(zzik service, boolean z, boolean z2, zzan event, zzm metadata, String str) {
        this.service = service;
        this.sendInternal = z;
        this.useDefaultEventTime = z2;
        this.event = event;
        this.metadata = metadata;
        this.packageName = str;
    }

    @Override
    public final void run() {
        zzel remoteService = zzik.d(this.service);
        if (remoteService == null) {
            this.service.zzr().zzf().zza("Discarding data. Failed to send event to service");
            return;
        }
        if (this.sendInternal) {
            // When useDefaultEventTime is true, null is passed in place of the event, so a(...)
            // receives only the remote object and the metadata.
            this.service.a(remoteService, this.useDefaultEventTime ? null : this.event, this.metadata);
        } else {
            try {
                // A null or empty packageName selects the zza overload that takes the metadata; a
                // non-empty one sends the name and the value of zzr().zzy() instead.
                if (TextUtils.isEmpty(this.packageName)) {
                    remoteService.zza(this.event, this.metadata);
                } else {
                    remoteService.zza(this.event, this.packageName, this.service.zzr().zzy());
                }
            } catch (RemoteException e) {
                this.service.zzr().zzf().zza("Failed to send event to the service", e);
            }
        }
        zzik.e(this.service);
    }
}
