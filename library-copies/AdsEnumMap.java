/*
 * Empty final class whose only content is its declaration implementing zzdqz for the zzsp.zza.zzc
 * type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzsp;

public final class AdsEnumMap implements zzdqz<zzsp.zza.zzc> {}
