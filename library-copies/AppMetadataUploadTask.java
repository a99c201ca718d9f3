/*
 * On run, fetches the object zzgc.a returns for the service and calls f(), zzq().zzd() and d() on
 * it in that order, then passes the metadata to c().
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzkc;
import com.google.android.gms.measurement.internal.zzm;

public final class AppMetadataUploadTask implements Runnable {

    public final zzm metadata;
    public final zzgc service;

    public AppMetadataUploadTask(zzgc service, zzm metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        zzgc.a(this.service).f();
        zzkc manager = zzgc.a(this.service);
        zzm data = this.metadata;
        manager.zzq().zzd();
        manager.d();
        // checkNotEmpty throws on a null or empty zza, so such metadata never reaches c().
        Preconditions.checkNotEmpty(data.zza);
        manager.c(data);
    }
}
