/*
 * Builds two lookup arrays, one per enum, that map each constant's ordinal to a fixed case number,
 * starting at 1. A switch over a zzef or zzem value reads the array at that value's ordinal and
 * branches on the number found, so the case numbers do not depend on the enum's declaration order.
 * Both arrays are filled once, in the static initializer, when the class is first used.
 */
package unnamed;

import com.google.android.gms.internal.places.zzef;
import com.google.android.gms.internal.places.zzem;

// Ordinal lookup tables for switches over zzef and zzem.
public final class FieldTypeSwitchMap {
    /**
     * Sized to the current count of zzef constants, so every ordinal is a valid index; a slot left
     * unset stays 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$places$zzef = new int[zzef.values().length];
    /**
     * Final but assigned in the static block, after all zzef entries are set.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$places$zzem;

    static {
        // Each entry sits in its own try so that a constant missing from zzef at run time throws
        // NoSuchFieldError only for that entry; the error is swallowed, that slot keeps 0 and the
        // remaining entries are still filled.
        try {
            // For example, a switch on zzef.DOUBLE finds 1 at DOUBLE's ordinal, and one on
            // zzef.INT32 further down finds 5.
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzef[zzef.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Allocated here rather than at the declaration, and sized to the zzem constant count in
        // the same way as the zzef array.
        $SwitchMap$com$google$android$gms$internal$places$zzem = new int[zzem.values().length];
        try {
            // Numbering restarts at 1 for this enum, so zzem.INT maps to 1 even though zzef.DOUBLE
            // also maps to 1; each array is read only for its own enum.
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // MESSAGE gets the last number, 9, one per zzem constant listed here.
        try {
            $SwitchMap$com$google$android$gms$internal$places$zzem[zzem.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
