/*
 * Abstract UTF-8 encode, decode and partial-state operations; isValidUtf8 counts a range as valid
 * when hashPartial, started from state 0, ends at 0.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbk;

public abstract class Utf8Processor3 {

    public abstract int encodeUtf8(CharSequence sequence, byte[] bytes, int offset, int length);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzbk;

    public abstract int hashPartial(int state, byte[] bytes, int index, int limit);

    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return hashPartial(0, bytes, index, limit) == 0;
    }
}
