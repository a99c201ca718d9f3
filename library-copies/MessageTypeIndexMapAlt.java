/*
 * Same table as MessageTypeIndexMap: zzdqw.zzd constants mapped to case numbers 1 to 7. Each
 * constant with value n is written to index n - 1. Any slot whose constant is missing, which
 * raises NoSuchFieldError, is left at 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqw;

/*
  Switch map from the zzdqw.zzd constants to case indices.
 */
public final class MessageTypeIndexMapAlt {
        /**
         * Sized from the array returned by zzbaa(), one slot per constant listed there.
         */
        public static final int[] typeIndex = new int[zzdqw.zzd.zzbaa().length];
    static {
        try {
            typeIndex[zzdqw.zzd.zzhky - 1] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            typeIndex[zzdqw.zzd.zzhkz - 1] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            typeIndex[zzdqw.zzd.zzhkx - 1] = 3;
        } catch (NoSuchFieldError e) { }

        try {
            typeIndex[zzdqw.zzd.zzhla - 1] = 4;
        } catch (NoSuchFieldError e) { }
        try {
            typeIndex[zzdqw.zzd.zzhlb - 1] = 5;
        } catch (NoSuchFieldError e) { }
        try {

            typeIndex[zzdqw.zzd.zzhkv - 1] = 6;
        } catch (NoSuchFieldError e) { }
        try {

            typeIndex[zzdqw.zzd.zzhkw - 1] = 7;
        } catch (NoSuchFieldError e) { }
    }
}
