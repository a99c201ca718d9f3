/*
 * Declares the reads a message schema needs from a serialized protocol buffer source. Each of the
 * seventeen scalar reads, such as readInt32 or readStringRequireUtf8, has a matching list read.
 * Nested messages and groups are read with a Schema and a zzeq registry. getTag and getFieldNumber
 * are declared alongside these reads.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzfo;

import java.util.List;

public interface MessageReader {
    int getFieldNumber();

    int getTag();

    /**
     * List reads return nothing, so their results arrive only through the list passed in.
     */
    void readBoolList(List<Boolean> list);

    void readBytesList(List<zzdu> list);

    void readDoubleList(List<Double> list);

    void readEnumList(List<Integer> list);

    void readFixed32List(List<Integer> list);

    void readFixed64List(List<Long> list);

    void readFloatList(List<Float> list);

    void readInt32List(List<Integer> list);

    void readInt64List(List<Long> list);

    void readSFixed32List(List<Integer> list);

    void readSFixed64List(List<Long> list);

    void readSInt32List(List<Integer> list);

    void readSInt64List(List<Long> list);

    void readStringList(List<String> list);

    void readStringListRequireUtf8(List<String> list);

    void readUInt32List(List<Integer> list);

    void readUInt64List(List<Long> list);

    boolean readBool();

    zzdu readBytes();

    double readDouble();

    int readEnum();

    int readFixed32();

    long readFixed64();

    float readFloat();

    int readInt32();

    long readInt64();

    int readSFixed32();

    long readSFixed64();

    int readSInt32();

    long readSInt64();

    String readString();

    String readStringRequireUtf8();

    int readUInt32();

    long readUInt64();

    /**
     * Group reads are deprecated. readMessage and readMessageList take the same schema and
     * registry arguments.
     */
    @Deprecated
    <T> T readGroup(Schema<T> schema, zzeq registry);

    @Deprecated
    <T> void readGroupList(List<T> list, Schema<T> schema, zzeq registry);

    <T> T readMessage(Schema<T> schema, zzeq registry);

    <T> void readMessageList(List<T> list, Schema<T> schema, zzeq registry);

    /**
     * This is the only member that declares zzfo in its throws clause.
     */
    boolean readBoolField() throws zzfo;
}
