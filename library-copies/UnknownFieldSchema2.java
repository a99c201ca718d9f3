/*
 * Abstract handler for unknown protobuf fields. Subclasses supply builders and setters, and
 * mergeField decodes one field from a MessageReader into a builder B according to its wire type. A
 * group is handled recursively: a fresh builder collects the nested fields until the end-group
 * marker, then is built into T and stored with setMessage.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzfo;

public abstract class UnknownFieldSchema2<T, B> {
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    public final boolean mergeField(B b, MessageReader MessageReader) {
        int fieldNumber;
        while (true) {
            try {
                // The tag packs the field number above three wire-type bits; tag 26 gives field 3
                // with type 2, which is read as bytes.
                int tag = MessageReader.getFieldNumber();
                fieldNumber = tag >>> 3;
                int i = tag & 7;
                if (i == 0) {
                    setLong(b, fieldNumber, MessageReader.readUInt64());
                    break;
                } else if (i == 1) {
                    addLong(b, fieldNumber, MessageReader.readFixed64());
                    break;
                } else if (i == 2) {
                    setBytes(b, fieldNumber, MessageReader.readBytes());
                    break;
                } else if (i != 3) {
                    if (i == 4) {
                        // Type 4 closes an enclosing group; returning false ends the nested loop
                        // of the call that opened it.
                        return false;
                    } else if (i == 5) {
                        setInt(b, fieldNumber, MessageReader.readFixed32());
                        break;
                    } else {
                        throw zzfo.f();
                    }
                } else {
                    B newBuilder = newBuilder();
                    // The expected end-group tag for this field; for field 5 it is (5 << 3) | 4 =
                    // 44.
                    int i2 = (fieldNumber << 3) | 4;
                    // Nested fields are merged until getTag reports Integer.MAX_VALUE or a nested
                    // call meets an end-group tag.
                    while (MessageReader.getTag() != Integer.MAX_VALUE && mergeField(
                            newBuilder, MessageReader)) {
                    }
                    if (i2 == MessageReader.getFieldNumber()) {
                        setMessage(b, fieldNumber, buildFromBuilder(newBuilder));
                        break;
                    } else {
                        throw zzfo.e();
                    }
                }
            } catch (Throwable th) {
                // Every throwable, including the zzfo errors above, leaves unchecked. The loop
                // runs only once, since each branch breaks, returns or throws.
                throw sneakyThrow(th);
            }
        }
        return true;
    }

    public abstract T buildFromBuilder(B b);

    public abstract void setToMessage(Object obj, T t);

    public abstract T mergeFrom(T t, T t2);

    public abstract int getSerializedSize(T t);

    public abstract int getUnknownSize(T t);

    public abstract void makeImmutable(Object obj);

    public abstract void writeTo(T t, ProtoWriter ProtoWriter);

    public abstract void writeFieldsTo(T t, ProtoWriter ProtoWriter);

    public abstract T getFromMessage(Object obj);

    public abstract B newBuilder();

    public abstract B getBuilder(Object obj);

    public abstract void setBuilder(Object obj, B b);

    public abstract void addLong(B b, int i, long j);

    public abstract void setInt(B b, int i, int i2);

    public abstract void setLong(B b, int i, long j);

    public abstract void setBytes(B b, int i, zzdu data);

    public abstract void setMessage(B b, int i, T t);

    public abstract boolean hasNext(MessageReader MessageReader);
}
