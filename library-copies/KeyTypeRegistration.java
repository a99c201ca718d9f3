/*
 * Implementation of zzdqz for zzdjn.zzb that has no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdqz;

public final class KeyTypeRegistration implements zzdqz<zzdjn.zzb> {
    public KeyTypeRegistration() {
    }
}
