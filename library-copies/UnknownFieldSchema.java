/*
 * Implements the unknown-field schema for zzdqw messages, whose zzhkr field holds a zzdtq set of
 * unknown fields. getMessage reads that field as it is. getMutableMessage swaps out the instance
 * returned by zzdtq.zzbbx() for a new one from zzdtq.a() before returning it. The add methods
 * store each value under a wire tag built from the field number and wire type; merging, parsing
 * and freezing are delegated to zzdtq.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdtq;

public final class UnknownFieldSchema extends UnknownFieldSchemaBase {

    public static void setValue(Object message, zzdtq unknownFields) {
        ((zzdqw)message).zzhkr = unknownFields;
    }

    @Override
    public final boolean hasExtensions(FieldReader reader) {
        // Always false, for any reader.
        return false;
    }

    @Override
    public final Object getMessage(Object message) {
        return ((zzdqw)message).zzhkr;
    }

    @Override
    public final Object getMutableMessage(Object message) {
        zzdtq current;
        // Identity comparison: only that exact instance is replaced, and any other set is returned
        // and modified in place.
        if ((current = ((zzdqw)message).zzhkr) == zzdtq.zzbbx()) {
            zzdtq created = zzdtq.a();
            setValue(message, created);
            return created;
        } else {
            return current;
        }
    }

    @Override
    public final int getTagCount(Object fields) {
        return ((zzdtq)fields).zzbbz();
    }

    @Override
    public final int getSerializedSize(Object fields) {
        return ((zzdtq)fields).zzazu();
    }

    @Override
    public final Object toImmutable(Object fields) {
        ((zzdtq)fields).zzaxj();
        return fields;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((zzdqw)message).zzhkr.zzaxj();
    }

    /**
     * Wire type 0: the tag is number << 3, so field 5 gets tag 40.
     */
    @Override
    public final void addVarint(Object fields, int number, long value) {
        ((zzdtq)fields).a(number << 3, Long.valueOf(value));
    }

    /**
     * Wire type 1: field 5 gets tag 41.
     */
    @Override
    public final void addFixed64(Object fields, int number, long value) {
        ((zzdtq)fields).a((number << 3) + 1, Long.valueOf(value));
    }

    /**
     * Wire type 5: field 5 gets tag 45.
     */
    @Override
    public final void addFixed32(Object fields, int number, int value) {
        ((zzdtq)fields).a((number << 3) + 5, Integer.valueOf(value));
    }

    /**
     * Wire type 2: field 5 gets tag 42.
     */
    @Override
    public final void addLengthDelimited(Object fields, int number, zzdpm value) {
        ((zzdtq)fields).a((number << 3) + 2, value);
    }

    /**
     * Wire type 3 (start group): field 5 gets tag 43.
     */
    @Override
    public final void addGroup(Object fields, int number, Object value) {
        ((zzdtq)fields).a((number << 3) + 3, (zzdtq)value);
    }

    @Override
    public final Object newBuilder() {
        return zzdtq.a();
    }

    @Override
    public final Object merge(Object message, Object other) {
        zzdtq otherFields;
        // If other equals the zzdtq.zzbbx() instance, message is returned unchanged; otherwise the
        // result of zzdtq.a(message, other) is returned.
        return (otherFields = (zzdtq)other).equals(zzdtq.zzbbx()) ? (zzdtq)message : zzdtq.a((zzdtq)message, (zzdtq)otherFields);
    }

    @Override
    public final void mergeFrom(Object fields, FieldStream stream) {
        ((zzdtq)fields).zzb(stream);
    }

    @Override
    public final void readFrom(Object fields, FieldStream stream) {
        ((zzdtq)fields).a(stream);
    }

    @Override
    public final void copyFrom(Object message, Object fields) {
        setValue(message, (zzdtq)fields);
    }

    @Override
    public final void assignFrom(Object message, Object fields) {
        setValue(message, (zzdtq)fields);
    }
}
