/*
 * Overrides zzi to ignore its first, nullable argument and return the second one unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzzv;

public final class StringOverrideResolver extends zzzv {

    @Override
    public final String zzi(@Nullable String str, String str2) {
        return str2;
    }
}
