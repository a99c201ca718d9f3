/*
 * Stateless shared predicate that accepts an int exactly when zzsp.zzh.zza.zzbu maps it to a
 * non-null value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzsp;

public final class NonNullEnumPredicate implements zzdrc {
    public static final zzdrc INSTANCE = new NonNullEnumPredicate();

    @Override
    public final boolean zzf(int i) {
        return zzsp.zzh.zza.zzbu(i) != null;
    }
}
