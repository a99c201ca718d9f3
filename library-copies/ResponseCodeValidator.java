/*
 * Validity check that accepts an int exactly when zzsv.zzbt returns a non-null result for it;
 * INSTANCE is a single shared stateless instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzsv;

public final class ResponseCodeValidator implements zzdrc {
    public static final zzdrc INSTANCE = new ResponseCodeValidator();

    @Override
    public final boolean zzf(int i) {
        return zzsv.zzbt(i) != null;
    }
}
