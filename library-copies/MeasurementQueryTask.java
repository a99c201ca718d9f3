/*
 * Runs as a Callable: it calls f() and then queries the zze() of the object that zzgc.a(service)
 * returns, passing appInfo.zza with the name and filter given at construction, and returns the
 * query result; both calls run on whichever thread executes call().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class MeasurementQueryTask implements Callable {
    public final String name;
    public final zzgc service;
    public final zzm appInfo;
    public final String filter;

    public MeasurementQueryTask(zzgc service, zzm appInfo, String name, String filter) {
        this.service = service;
        this.appInfo = appInfo;
        this.name = name;
        this.filter = filter;
    }

    @Override
    public final Object call() {
        zzgc.a(this.service).f();
        return zzgc.a(this.service).zze().zza(this.appInfo.zza, this.name, this.filter);
    }
}
