/*
 * Applies to a zzfd object and returns its zza result for zzfd.zze.zzd with two null arguments.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfd;

public final class DefaultInstanceGetter implements MessageFunction {
    @Override
    public final Object apply(Object obj) {
        return ((zzfd) obj).zza(zzfd.zze.zzd, null, null);
    }
}
