/*
 * Fills two static int tables, indexed by the ordinal of a zzim or zzip constant, with fixed case
 * numbers counting up from 1: 1 to 18 for zzim and 1 to 9 for zzip. Constants that are not listed
 * keep the array default 0. Each slot is keyed by ordinal() at class load, so the case numbers
 * stay the same even if the enum constants are reordered; for example
 * FIELD_TYPE_MAP[zzim.STRING.ordinal()] is 11 wherever STRING sits.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzim;
import com.google.android.gms.internal.measurement.zzip;

// Ordinal lookup tables for switches over the field type and Java type enums
public final class ProtoFieldSwitchMaps {
    /**
     * Sized to zzim.values().length, so every ordinal of the zzim loaded at runtime is a valid
     * index.
     */
    public static final int[] FIELD_TYPE_MAP = new int[zzim.values().length];
    /**
     * Assigned in the static block, after every FIELD_TYPE_MAP entry has been tried.
     */
    public static final int[] JAVA_TYPE_MAP;

    static {
        // Each store sits in its own try. If a constant is missing from the zzim present at
        // runtime, the NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries
        // are still filled.
        try {
            FIELD_TYPE_MAP[zzim.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            FIELD_TYPE_MAP[zzim.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Created only at this point, sized from zzip.values().length, and filled the same way as
        // FIELD_TYPE_MAP.
        JAVA_TYPE_MAP = new int[zzip.values().length];
        try {
            JAVA_TYPE_MAP[zzip.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            JAVA_TYPE_MAP[zzip.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
