/*
 * UTF-8 helper that chooses one Utf8Processor at class load and routes encoding, decoding and
 * validation through it. It computes encoded length and partial-sequence states itself. The static
 * block picks UnsafeUtf8Processor only when FieldAccessHelper reports both array and buffer access
 * and PlatformInfo is not restricted; otherwise it picks Utf8Encoder. The partialState and
 * computeStateAt methods pack up to three bytes of an unfinished sequence into one int, or return
 * -1.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzih;

public final class Utf8Helper {
    public static final Utf8Processor impl;

    static {
        Utf8Processor processor;
        if (!FieldAccessHelper.hasArrayAccess() || !FieldAccessHelper.hasBufferAccess() || PlatformInfo.isRestricted()) {
            processor = new Utf8Encoder();
        } else {
            processor = new UnsafeUtf8Processor();
        }
        impl = processor;
    }

    public static int partialState(int byte1) {
        return computePartial(byte1);
    }

    public static int partialState(int byte1, int byte2) {
        return computePartial(byte1, byte2);
    }

    public static int partialState(int byte1, int byte2, int byte3) {
        return computePartial(byte1, byte2, byte3);
    }

    public static int encodedLength(CharSequence sequence) {
        int i;
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        // Skips the leading run of chars below 0x80, each already counted as one byte in
        // utf8Length.
        for (i = 0; i < utf16Length && sequence.charAt(i) < '\u0080'; i++) {
        }
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c > 127, so chars 0x80 to 0x7FF add one extra
                // byte. For example, 'é' (233) gives 127 - 233 = -106, whose sign bit is 1, so
                // "aé" totals 3.
                utf8Length += (127 - c) >>> 31;
                i++;
            } else {
                // Remaining characters may need two or more extra bytes each
                int length = sequence.length();
                int extraLength = 0;
                for (; i < length; i++) {
                    char next = sequence.charAt(i);
                    if (next < '\u0800') {
                        extraLength += (127 - next) >>> 31;
                    } else {
                        // Chars from 0x800 up add two extra bytes, three in all. For example, '€'
                        // (0x20AC) counts 3.
                        extraLength += 2;
                        // A surrogate must belong to a pair, since codePointAt below 65536 means
                        // it stood alone, which throws zzih. A pair skips its low half and totals
                        // 1 + 1 + 2 = 4 bytes.
                        if (55296 <= next && next <= 57343) {
                            if (Character.codePointAt(sequence, i) < 65536) {
                                throw new zzih(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                // The inner loop has consumed the rest of the sequence, so the outer loop ends
                // here.
                break;
            }
        }
        // Only int overflow can make the byte total smaller than the char count. The message adds
        // 2^32 to the wrapped value.
        if (utf8Length < utf16Length) {
            StringBuilder sb = new StringBuilder(54);
            sb.append("UTF-8 length does not fit in int: ");
            sb.append(((long) utf8Length) + 4294967296L);
            throw new IllegalArgumentException(sb.toString());
        }
        return utf8Length;
    }

    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        return impl.encodeUtf8(in, out, offset, length);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return impl.isValidUtf8(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        return impl.isValidUtf8(bytes, index, limit);
    }

    public static int computePartial(int byte1) {
        if (byte1 > -12) {
            return -1;
        }
        return byte1;
    }

    public static int computePartial(int byte1, int byte2) {
        // As signed bytes, -65 is 0xBF, so a continuation byte must lie in -128..-65. A lead byte
        // above -12 gives -1. For example, -32 and -96 give -32 ^ (-96 << 8) = 24544.
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        return byte1 ^ (byte2 << 8);
    }

    public static int computePartial(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return (byte1 ^ (byte2 << 8)) ^ (byte3 << 16);
    }

    public static String decodeUtf8(byte[] bytes, int index, int size) throws zzfo {
        return impl.decodeUtf8(bytes, index, size);
    }

    public static int partialStateAt(byte[] bytes, int index, int size) {
        return computeStateAt(bytes, index, size);
    }

    /**
     * The lead byte sits just before index, so index must be at least 1. limit - index counts the
     * bytes after it. For example, index 5 and limit 7 pack bytes 4, 5 and 6. Any other remainder
     * throws AssertionError.
     */
    public static int computeStateAt(byte[] bytes, int index, int limit) {
        byte byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return computePartial(byte1);
            case 1:
                return computePartial(byte1, bytes[index]);
            case 2:
                return computePartial(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
