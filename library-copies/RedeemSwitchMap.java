/*
 * A static table built once at class load, sized by the array that zzfd.zze.zza() returns. Each
 * listed zzfd.zze constant minus one is an index that holds a case number from 1 to 7.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfd;

// Maps zzfd.zze values to switch case indices.
public final class RedeemSwitchMap {
    public static final int[] ordinalMap = new int[zzfd.zze.zza().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant still lets the
        // others be filled; an unfilled slot stays 0. The constants are treated as 1-based, so a
        // constant of 3 fills slot 2.
        try {
            ordinalMap[zzfd.zze.zzd - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[zzfd.zze.zze - 1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[zzfd.zze.zzc - 1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[zzfd.zze.zzf - 1] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[zzfd.zze.zzg - 1] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[zzfd.zze.zza - 1] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[zzfd.zze.zzb - 1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
