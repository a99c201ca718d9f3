/*
 * Double-valued flag built on zzcl. The overridden a hook converts a stored raw value to a Double
 * through coerceToDouble, which accepts Double, Float or numeric strings and logs anything else.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzcr;

public final class PhenotypeDoubleFlag extends zzcl {
    public PhenotypeDoubleFlag(zzcr zzcr, String str, Double d) {
        super(zzcr, str, d, null);
    }

    @Override
    public final Object a(Object obj) {
        return coerceToDouble(obj);
    }

    /**
     * A Float is widened, so 0.1f becomes 0.10000000149011612 rather than 0.1. A String such as
     * "2.5" is parsed. An unparseable string or any other type reaches the error log and yields
     * null.
     */
    public final Double coerceToDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf((double) ((Float) obj).floatValue());
        }
        if (obj instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException e) {
            }
        }
        String zzb = super.zzb();
        String valueOf = String.valueOf(obj);
        // The builder capacity is presized as 27 (the length of the two literal pieces) plus the
        // lengths of both inserted strings.
        Log.e("PhenotypeFlag", new StringBuilder((27 + String.valueOf(zzb).length()) + String.valueOf(valueOf).length()).append("Invalid double value for ").append(zzb).append(": ").append(valueOf).toString());
        return null;
    }
}
