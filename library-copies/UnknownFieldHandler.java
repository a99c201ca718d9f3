/*
 * Abstract operations, left to subclasses, over an unknown-field container T and its builder B.
 * They cover adding varints, writing through a MessageWriter, attaching to or reading from a
 * message, merging, sizing and freezing.
 */
package unnamed;

public abstract class UnknownFieldHandler<T, B> {
    public abstract void addVarint(B builder, int fieldNumber, long value);

    public abstract void writeTo(T fields, MessageWriter writer);

    public abstract void writeUnknownFieldsTo(T fields, MessageWriter writer);

    public abstract void setBuilder(Object message, B builder);

    public abstract void setMessage(Object message, T fields);

    public abstract void makeImmutable(Object message);

    public abstract int serializedSize(T fields);

    public abstract T mergeFrom(T target, T source);

    public abstract T toMessage(Object message);

    public abstract B newBuilder();

    public abstract int sizeOf(T fields);
}
