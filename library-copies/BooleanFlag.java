/*
 * Converts a raw flag value into a Boolean. Boolean values pass through, and strings are tested
 * against two zzbw patterns. Anything else is logged under the PhenotypeFlag tag and yields null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzbw;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzcr;

public final class BooleanFlag extends zzcl {
    public BooleanFlag(zzcr zzcr, String key, Boolean defaultValue) {
        super(zzcr, key, defaultValue, null);
    }

    @Override
    public final Object a(Object value) {
        if (value instanceof Boolean)
            return (Boolean) value;

        if (value instanceof String) {
            // The zzb pattern is checked first, so a string matching both patterns yields true; a
            // string matching neither falls through to the log.
            if (zzbw.zzb.matcher((String) value).matches())
                return true;

            if (zzbw.zzc.matcher((String) value).matches())
                return false;
        }

        String key = zzb();
        String valueString = String.valueOf(value);
        // Capacity 28 covers the fixed text "Invalid boolean value for " (26 chars) plus ": " (2).
        // An Integer 1 logs that text, the zzb() string and "1", then returns null.
        Log.e("PhenotypeFlag", new StringBuilder(28 + String.valueOf(key).length() + String.valueOf(valueString).length()).append("Invalid boolean value for ").append(key).append(": ").append(valueString).toString());
        return null;
    }
}
