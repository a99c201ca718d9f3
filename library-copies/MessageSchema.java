/*
 * Declares, per message type T, operations for comparing, hashing, checking, merging, creating,
 * parsing and sizing messages, with no implementation here.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbk;

public interface MessageSchema<T> {
    boolean isEqualTo(T message, T other);

    int hashCodeOf(T message);

    boolean isInitialized(T message);

    void makeImmutable(T message);

    void mergeFrom(T message, MessageWriter writer);

    void mergeInto(T message, T other);

    T newInstance();

    /**
     * Parsing reads data from offset up to limit, writes into the given message and holder, and
     * may throw zzbk.
     */
    void parseFrom(T message, byte[] data, int offset, int limit, ResultHolder resultHolder) throws zzbk;

    int getSerializedSize(T message);
}
