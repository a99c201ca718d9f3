/*
 * Declares the writes a message schema makes to emit protocol buffer fields, each taking the field
 * number first. Sixteen scalar kinds have single-value writes, and each also has a list write.
 * Every numeric, float, double, enum and bool list write takes a packed flag, while the string and
 * bytes lists take none. Nested values go through writeMessage or writeMessageList with a
 * MessageSchema, and writeObject takes an untyped value.
 */
package unnamed;

import com.google.android.gms.internal.places.zzw;

import java.util.List;

public interface MessageWriter {
    int getFieldNumber();

    void writeInt32(int fieldNumber, int value);

    void writeFixed32(int fieldNumber, int value);

    void writeInt64(int fieldNumber, long value);

    void writeFixed64(int fieldNumber, long value);

    void writeUInt64(int fieldNumber, long value);

    void writeFloat(int fieldNumber, float value);

    void writeDouble(int fieldNumber, double value);

    void writeEnum(int fieldNumber, int value);

    void writeBool(int fieldNumber, boolean value);

    void writeString(int fieldNumber, String value);

    void writeBytes(int fieldNumber, zzw value);

    void writeUInt32(int fieldNumber, int value);

    void writeSFixed32(int fieldNumber, int value);

    void writeSFixed64(int fieldNumber, long value);

    void writeSInt32(int fieldNumber, int value);

    void writeSInt64(int fieldNumber, long value);

    /**
     * Under protocol buffer encoding, packed true puts all elements in one length-delimited field.
     * With false, each element is written under its own tag carrying the field number.
     */
    void writeInt32List(int fieldNumber, List<Integer> list, boolean packed);

    void writeFixed32List(int fieldNumber, List<Integer> list, boolean packed);

    void writeInt64List(int fieldNumber, List<Long> list, boolean packed);

    void writeUInt64List(int fieldNumber, List<Long> list, boolean packed);

    void writeFixed64List(int fieldNumber, List<Long> list, boolean packed);

    void writeFloatList(int fieldNumber, List<Float> list, boolean packed);

    void writeDoubleList(int fieldNumber, List<Double> list, boolean packed);

    void writeEnumList(int fieldNumber, List<Integer> list, boolean packed);

    void writeBoolList(int fieldNumber, List<Boolean> list, boolean packed);

    /**
     * String and bytes lists have no packed flag, because length-delimited values cannot be packed
     * in the protocol buffer format.
     */
    void writeStringList(int fieldNumber, List<String> list);

    void writeBytesList(int fieldNumber, List<zzw> list);

    void writeUInt32List(int fieldNumber, List<Integer> list, boolean packed);

    void writeSFixed32List(int fieldNumber, List<Integer> list, boolean packed);

    void writeSFixed64List(int fieldNumber, List<Long> list, boolean packed);

    void writeSInt32List(int fieldNumber, List<Integer> list, boolean packed);

    void writeSInt64List(int fieldNumber, List<Long> list, boolean packed);

    /**
     * In protocol buffer group encoding, a start-group write must be matched by an end-group write
     * with the same field number around the group's fields.
     */
    @Deprecated
    void writeStartGroup(int fieldNumber);

    @Deprecated
    void writeEndGroup(int fieldNumber);

    /**
     * The schema tells the writer how to serialize the nested value's fields; writeMessageList
     * applies one schema to every element.
     */
    void writeMessage(int fieldNumber, Object value, MessageSchema schema);

    void writeMessageList(int fieldNumber, List<?> list, MessageSchema schema);

    void writeObject(int fieldNumber, Object value);

    @Deprecated
    void writeGroup(int fieldNumber, Object value, MessageSchema schema);

    @Deprecated
    void writeGroupList(int fieldNumber, List<?> list, MessageSchema schema);
}
