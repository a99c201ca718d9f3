/*
 * Declares an empty implementation of zzfh typed with zzbr.zzh.zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzfh;

public final class MeasurementBundleFactory implements zzfh<zzbr.zzh.zza> {
}
