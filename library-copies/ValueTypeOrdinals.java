/*
 * Builds a lookup table from zzdqw.zzd constants to the small ordinals 1 through 7. Each
 * constant's value minus one is used as the index, and slots not assigned stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqw;

public final class ValueTypeOrdinals {
    /**
     * The table is sized from zzbaa()'s array length, so each constant minus one must fall below
     * that length.
     */
    public static final int[] ORDINALS = new int[zzdqw.zzd.zzbaa().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the others are still filled.
        try {
            ORDINALS[zzdqw.zzd.zzhky - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhkz - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhkx - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhla - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhlb - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhkv - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[zzdqw.zzd.zzhkw - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
