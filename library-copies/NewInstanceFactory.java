/*
 * Maps each zzbc input to its zzb result for zzbc.zze.zzio, passing two nulls.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;

public final class NewInstanceFactory
        implements Mapper {
    @Override
    public final Object map(Object obj) {
        return ((zzbc) obj).zzb(zzbc.zze.zzio, null, null);
    }
}
