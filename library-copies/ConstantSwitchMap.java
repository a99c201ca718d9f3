/*
 * Builds, once at class load, a table indexed by a zzdqw.zzd constant minus one that gives each
 * listed constant a case number from 1 to 7; unlisted slots stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqw;

// Lookup table from the zzdqw.zzd constants to switch case numbers.
public final class ConstantSwitchMap {
    /**
     * Sized from zzbaa().length, so each constant minus one must be below that length.
     */
    public static final int[] indices = new int[zzdqw.zzd.zzbaa().length];

    static {
        // Each assignment has its own try so that a constant missing at run time skips only its
        // own entry.
        try {
            indices[zzdqw.zzd.zzhky - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhkz - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhkx - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhla - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhlb - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhkv - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[zzdqw.zzd.zzhkw - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
