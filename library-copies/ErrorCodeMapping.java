/*
 * Fills a lookup table once, when the class loads, with one slot per value returned by
 * zzbc.zze.zzbn(), writing the codes 1 to 7 at each listed constant minus one. Any slot not
 * written stays 0.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;

public final class ErrorCodeMapping {

    public static final int[] indexMap;

    static {
        indexMap = new int[zzbc.zze.zzbn().length];
        // Each write has its own try, so a missing constant skips only its own slot and the other
        // writes still run.
        try {
            // The constants are used as 1-based indexes, so a constant equal to 1 fills slot 0.
            indexMap[zzbc.zze.zzio - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zzip - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zzin - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zziq - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zzir - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zzil - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indexMap[zzbc.zze.zzim - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
