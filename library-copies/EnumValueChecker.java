/*
 * zzdrc check that accepts an int exactly when zzsp.zzh.zzc.zzbv maps it to a non-null value;
 * INSTANCE is one shared checker.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzsp;

public final class EnumValueChecker implements zzdrc {
    public static final zzdrc INSTANCE = new EnumValueChecker();

    @Override
    public final boolean zzf(int i) {
        return zzsp.zzh.zzc.zzbv(i) != null;
    }
}
