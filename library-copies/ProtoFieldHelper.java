/*
 * Declares an implementation of zzfh typed to zzbj.zzd.zza that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbj;
import com.google.android.gms.internal.measurement.zzfh;

public final class ProtoFieldHelper implements zzfh<zzbj.zzd.zza> {
}
