/*
 * Defines the operations a generic message type T needs to be created, merged from several
 * sources, compared, copied, frozen and measured; implementations supply them per type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdrg;

public interface MessageSchema3<T> {
    T newInstance();
    void mergeFrom(T message, MessageWriter writer);
    void mergeFromReader(T message, MessageReader reader, zzdqj extensions);
    /**
     * Takes a byte range bounded by offset and limit and may throw zzdrg.
     */
    void mergeFromBytes(T message, byte[] bytes, int offset, int limit, ParseRegisters registers) throws zzdrg;
    boolean sameContent(T message, T other);
    int contentHash(T message);
    void copyInto(T message, T other);
    boolean isInitialized(T message);
    void makeImmutable(T message);
    int serializedSize(T message);
}
