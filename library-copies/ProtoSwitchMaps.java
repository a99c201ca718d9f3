/*
 * Holds two lookup tables that give each listed WireFormat.FieldType and WireFormat.JavaType
 * constant a fixed case number, indexed by the constant's ordinal. A caller reads
 * table[constant.ordinal()] and gets a number that depends only on the order of assignments in
 * this block, not on the enum's declaration order. Every assignment sits in its own try that
 * swallows NoSuchFieldError, so a constant missing from the loaded enum skips only its own entry
 * and the class still initializes. Entries for constants not named here keep the int default of 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public class ProtoSwitchMaps {
  /**
   * Sized from values().length, so every ordinal of the loaded enum is a valid index; this
   * initializer runs before the static block fills the table.
   */
  public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType = new int[WireFormat.FieldType.values().length];
  /**
   * Blank final; the static block assigns it exactly once, at the point where the JavaType entries
   * start.
   */
  public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType;

  static {
    // Example: whatever DOUBLE's ordinal is, that slot receives 1; the numbers 1 to 18 follow this
    // block's order, so BYTES is 10 and UINT32 is 11.
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.DOUBLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.FLOAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.INT64.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.UINT64.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.INT32.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.FIXED64.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.FIXED32.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.BOOL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.STRING.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.BYTES.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.UINT32.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.SFIXED32.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.SFIXED64.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.SINT32.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.SINT64.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.GROUP.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.MESSAGE.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      // ENUM takes 18, the last FieldType case; any further constant the enum may hold maps to 0.
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$FieldType[WireFormat.FieldType.ENUM.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    // Created only after all FieldType entries are set; until this line the JavaType table is
    // unassigned.
    $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType = new int[WireFormat.JavaType.values().length];
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.LONG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.FLOAT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.DOUBLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.BOOLEAN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.STRING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.BYTE_STRING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.ENUM.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    // MESSAGE takes 9, the highest JavaType case, giving INT through MESSAGE the numbers 1 to 9.
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$protobuf$WireFormat$JavaType[WireFormat.JavaType.MESSAGE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
