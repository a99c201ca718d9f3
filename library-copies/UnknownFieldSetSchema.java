/*
 * Connects the zzdr unknown-field set to the UnknownFieldHandler operations, reading and writing
 * it through the zzih field of a zzbc message. Field sets and builders are both zzdr objects here,
 * so storing either one on a message is the same field assignment.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzdr;

public final class UnknownFieldSetSchema extends UnknownFieldHandler {
    public static void setUnknownFields(Object message, zzdr fields) {
        ((zzbc) message).zzih = fields;
    }

    @Override
    public final Object toMessage(Object message) {
        return ((zzbc) message).zzih;
    }

    @Override
    public final Object mergeUnknownFields(Object message, Object other) {
        zzdr fields = (zzdr) message;
        zzdr otherFields = (zzdr) other;
        // If the second set equals zzdr.zzdh(), the first set is returned unchanged; otherwise
        // zzdr.a combines the two.
        return otherFields.equals(zzdr.zzdh()) ? fields : zzdr.a(fields, otherFields);
    }

    @Override
    public final int getSerializedSize(Object fields) {
        return ((zzdr) fields).zzbh();
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object fields) {
        return ((zzdr) fields).zzdj();
    }

    @Override
    public final Object newBuilder() {
        return zzdr.a();
    }

    /**
     * The tag is the field number shifted left by three, which leaves the low three bits at zero,
     * the protobuf wire type for varints. For example, field 5 gives tag 40.
     */
    @Override
    public final void addVarint(Object builder, int fieldNumber, long value) {
        ((zzdr) builder).a(fieldNumber << 3, Long.valueOf(value));
    }

    @Override
    public final void writeFields(Object fields, MessageWriter writer) {
        ((zzdr) fields).zzc(writer);
    }

    @Override
    public final void writeFieldsDescending(Object fields, MessageWriter writer) {
        ((zzdr) fields).a(writer);
    }

    @Override
    public final void setToMessage(Object message, Object fields) {
        setUnknownFields(message, (zzdr) fields);
    }

    /**
     * A builder is stored as it is, because a builder here is already a zzdr.
     */
    @Override
    public final void setBuilderToMessage(Object message, Object builder) {
        setUnknownFields(message, (zzdr) builder);
    }

    /**
     * Calls zzab on the set stored in the message's zzih field.
     */
    @Override
    public final void makeImmutable(Object message) {
        ((zzbc) message).zzih.zzab();
    }
}
