/*
 * Maps UnknownFieldSchema operations onto the zzhy held in a zzfd message's zzb_3 field: the add
 * methods put tagged values into a zzhy, and the message methods read or replace zzb_3 through
 * setFields or call zzc on it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzhy;

public final class UnknownFieldSetSchema2 extends UnknownFieldSchema {

    /**
     * Tags follow the protobuf wire format, with the field number shifted left three bits and the
     * wire type in the low bits; varint is type 0, so field 5 gives 40.
     */
    @Override
    public final void addVarint(Object obj, int i, long j) {
        ((zzhy) obj).a(i << 3, Long.valueOf(j));
    }

    /**
     * Wire type 5 marks a fixed 32-bit value: field 2 gives (2 << 3) | 5 = 21.
     */
    @Override
    public final void addFixed32(Object obj, int i, int i2) {
        ((zzhy) obj).a((i << 3) | 5, Integer.valueOf(i2));
    }

    @Override
    public final void addFixed64(Object obj, int i, long j) {
        ((zzhy) obj).a((i << 3) | 1, Long.valueOf(j));
    }

    @Override
    public final void addLengthDelimited(Object obj, int i, zzdu zzdu) {
        ((zzhy) obj).a((i << 3) | 2, zzdu);
    }

    /**
     * Wire type 3; the nested value must itself be a zzhy, or the cast fails.
     */
    @Override
    public final void addGroup(Object obj, int i, Object obj2) {
        ((zzhy) obj).a((i << 3) | 3, (zzhy) obj2);
    }

    @Override
    public final Object getBuilderFromMessage(Object obj) {
        // If zzb_3 is the very object zzhy.zza() returns, a new zzhy.a() result is stored on the
        // message first, so additions never go into that object.
        zzhy fields = ((zzfd) obj).zzb_3;
        if (fields != zzhy.zza()) {
            return fields;
        }
        fields = zzhy.a();
        setFields(obj, fields);
        return fields;
    }

    @Override
    public final void a(Object obj, Object obj2) {
        setFields(obj, (zzhy) obj2);
    }

    @Override
    public final void b(Object obj, Object obj2) {
        setFields(obj, (zzhy) obj2);
    }

    @Override
    public final Object newBuilder() {
        return zzhy.a();
    }

    @Override
    public final Object toImmutable(Object obj) {
        ((zzhy) obj).zzc();
        return obj;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        zzhy fields = (zzhy) obj;
        zzhy other = (zzhy) obj2;
        // When the other side equals zzhy.zza(), the first argument is returned unchanged and
        // zzhy.a is not called.
        return other.equals(zzhy.zza()) ? fields : zzhy.a(fields, other);
    }

    @Override
    public final Object getFromMessage(Object obj) {
        return ((zzfd) obj).zzb_3;
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((zzfd) obj).zzb_3.zzc();
    }

    public static void setFields(Object obj, zzhy fields) {
        ((zzfd) obj).zzb_3 = fields;
    }

    @Override
    public final int e(Object obj) {
        return ((zzhy) obj).zzd();
    }

    @Override
    public final int f(Object obj) {
        return ((zzhy) obj).zze();
    }

    @Override
    public final boolean shouldDiscardUnknownFields(Reader reader) {
        return false;
    }

    @Override
    public final void a(Object obj, Writer writer) {
        ((zzhy) obj).zzb(writer);
    }

    @Override
    public final void b(Object obj, Writer writer) {
        ((zzhy) obj).a(writer);
    }
}
