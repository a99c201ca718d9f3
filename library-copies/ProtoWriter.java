/*
 * Contract for emitting message fields one at a time, each tagged with its field number. It offers
 * single-value writers for scalar, string, bytes and nested message fields, and matching list
 * writers for repeated fields. Nested messages take a MessageSchema that describes how to
 * serialize them.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;

import java.util.List;

public interface ProtoWriter {

    void writeDouble(int fieldNumber, double value);

    void writeFloat(int fieldNumber, float value);

    void writeInt32(int fieldNumber, int value);

    void writeInt64(int fieldNumber, long value);

    /**
     * Byte payloads are passed as zzdu values, not raw arrays, and the list form takes a list of
     * them.
     */
    void writeBytes(int fieldNumber, zzdu value);

    /**
     * This form takes the schema for the nested value; writeMessageField further down takes only
     * the value.
     */
    void writeMessage(int fieldNumber, Object value, MessageSchema schema);

    void writeString(int fieldNumber, String value);

    void writeBytesList(int fieldNumber, List<zzdu> value);

    @Deprecated
    void writeGroupList(int fieldNumber, List<?> value, MessageSchema schema);

    /**
     * In the numeric list writers, packed selects whether the elements are written as one
     * length-delimited run or as one tagged entry per element.
     */
    void writeInt64List(int fieldNumber, List<Long> value, boolean packed);

    void writeBool(int fieldNumber, boolean value);

    void writeUInt32(int fieldNumber, int value);

    void writeUInt64(int fieldNumber, long value);

    @Deprecated
    void writeGroup(int fieldNumber, Object value, MessageSchema schema);

    void writeStringList(int fieldNumber, List<String> value);

    void writeMessageList(int fieldNumber, List<?> value, MessageSchema schema);

    void writeInt32List(int fieldNumber, List<Integer> value, boolean packed);

    void writeFixed32(int fieldNumber, int value);

    void writeFixed64(int fieldNumber, long value);

    void writeUInt64List(int fieldNumber, List<Long> value, boolean packed);

    void writeSFixed32(int fieldNumber, int value);

    void writeSFixed64(int fieldNumber, long value);

    void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed);

    /**
     * The SInt, Fixed and SFixed variants take the same Java types as Int32 and Int64 and differ
     * only in how the number is encoded.
     */
    void writeSInt32(int fieldNumber, int value);

    void writeSInt64(int fieldNumber, long value);

    void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed);

    void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed);

    void writeFixed64List(int fieldNumber, List<Long> value, boolean packed);

    void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed);

    void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed);

    void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed);

    void writeSInt64List(int fieldNumber, List<Long> value, boolean packed);

    void writeDoubleList(int fieldNumber, List<Double> value, boolean packed);

    void writeFloatList(int fieldNumber, List<Float> value, boolean packed);

    void writeEnumList(int fieldNumber, List<Integer> value, boolean packed);

    int fieldOrder();

    /**
     * Group writes are deprecated. A writeStartGroup call is expected to be closed by
     * writeEndGroup with the same field number, with the group's fields written in between.
     */
    @Deprecated
    void writeStartGroup(int fieldNumber);

    void writeMessageField(int fieldNumber, Object value);

    @Deprecated
    void writeEndGroup(int fieldNumber);

    /**
     * Enum values are passed as their int numbers.
     */
    void writeEnumField(int fieldNumber, int value);
}
