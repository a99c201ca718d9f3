/*
 * Enum verifier that accepts an int only when zzbj.zzd.zza.zza maps it to a non-null value. It is
 * shared through the INSTANCE singleton.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbj;
import com.google.android.gms.internal.measurement.zzfk;

public final class MeasurementEnumVerifier implements zzfk {
    public static final zzfk INSTANCE = new MeasurementEnumVerifier();

    @Override
    public final boolean zza(int i) {
        return zzbj.zzd.zza.zza(i) != null;
    }
}
