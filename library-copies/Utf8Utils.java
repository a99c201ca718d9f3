package unnamed;

import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdtz;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A set of low-level, high-performance static utility methods related
 * to the UTF-8 character encoding.
 */
public final class Utf8Utils {

    /**
     * The processor used to encode/decode UTF-8.
     *
     */
    public static final Utf8Codec processor =
            UnsafeAccess.hasArrayOperations() && UnsafeAccess.hasBufferOperations() && !AndroidPlatform.isAndroid()
                    ? new UnsafeUtf8Codec() : new SafeUtf8Codec();

    /**
     * Returns {@code -1} if {@code byte1} is greater than {@code -12},
     * otherwise returns {@code byte1}.
     */
    public static int checkOneByteState(int byte1) {
        // Bytes are signed here, so values above -12 include every value from 0 to 127. These give
        // -1 and any other byte becomes the state itself.
        return byte1 > -12 ? -1 : byte1;
    }

    /**
     * Returns {@code byte1 ^ (byte2 << 8)} if {@code byte1} is less than or equal to {@code -12}
     * and {@code byte2} is less than or equal to {@code -65}, otherwise returns {@code -1}.
     */
    public static int checkTwoByteState(int byte1, int byte2) {
        if (byte1 <= -12 && byte2 <= -65) {
            // XOR packs byte1 into the low 8 bits and byte2 into the next 8, and the
            // sign-extension bits cancel. E.g. -16 and -100 give 0x63F0, 25584.
            return byte1 ^ (byte2 << 8);
        }
        return -1;
    }

    /**
     * Returns {@code byte1 ^ (byte2 << 8) ^ (byte3 << 16)} if {@code byte1} is less than or
     * equal to {@code -12} and {@code byte2} and {@code byte3} are less than or equal to
     * {@code -65}, otherwise returns {@code -1}.
     */
    public static int checkThreeByteState(int byte1, int byte2, int byte3) {
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
            // The low byte is always byte1, so an accepted result can never equal -1.
            return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
        }
        return -1;
    }

    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}.
     * For example, {@code encodedLength("")} returns {@code 0},
     * {@code encodedLength("a")} returns {@code 1}, and
     * {@code encodedLength("\u0E4F\u0E16\u0E10\u0E29\u0E18\u0E17")}
     * returns 18.
     *
     * @throws IllegalArgumentException if the UTF-8 encoded length of {@code sequence}
     *                                  is greater than Integer.MAX_VALUE
     */
    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        // Starts at one byte per char; the loops below add only the extra bytes.
        int utf8Length = utf16Length;

        // This loop optimizes for pure ASCII.
        int i = 0;
        // The ASCII prefix adds nothing beyond the byte already counted.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars up to 2 bytes.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);

            if (c < 0x800) {
                // (0x7F - c) >>> 31 is 1 when c is above 0x7F, else 0. For c = 0xE9 the difference
                // is negative and its sign bit adds 1.
                utf8Length += ((0x7F - c) >>> 31); // branch free!
            } else {
                // From the first char at or above 0x800 the helper counts the rest, surrogate
                // pairs included, and this loop ends.
                utf8Length += calculateUtf8AndStateWhenCharGreaterThan3BytesLength(sequence, i, utf16Length);
                break;
            }
        }

        // Adding 2^32 in the message reports the true length, e.g. a wrapped total of -5 is shown
        // as 4294967291.
        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3
            // bytes per char.
            throw new IllegalArgumentException("UTF-8 length does not fit in int: "
                    + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /**
     * Encodes {@code sequence} into {@code output} as UTF-8.
     *
     * @param sequence a UTF-16 encoded {@link CharSequence}.
     * @param output   a byte array where UTF-8 bytes will be written.
     * @param offset   the offset in {@code output} where to start writing.
     * @param maxLen   the maximum number of bytes that can be written.
     * @return the index in {@code output} after the last byte written.
     */
    public static int encodeUtf8(CharSequence sequence, byte[] output, int offset, int maxLen) {
        // The codec is chosen once at class load. The unsafe one is used only off Android, when
        // both array and buffer operations are available.
        return processor.encodeUtf8Array(sequence, output, offset, maxLen);
    }


    public static void encodeUtf8Buffer(CharSequence sequence, ByteBuffer byteBuffer) {
        // The backing array is used directly. arrayOffset is added going in and subtracted coming
        // out, because position counts from the buffer start. E.g. offset 4, position 10, 3 bytes
        // written: index 14 in, 17 back, position 13.
        if (byteBuffer.hasArray()) {
            int offset = byteBuffer.arrayOffset();
            ((Buffer) byteBuffer).position(
                    encodeUtf8(sequence, byteBuffer.array(), byteBuffer.position() + offset, byteBuffer.remaining())
                            - offset);
            return;
        }
        // Direct buffers go to the codec; any other buffer with no accessible array uses the
        // default encoder.
        if (byteBuffer.isDirect()) {
            Utf8Utils.processor.encodeUtf8Buffer(sequence, byteBuffer);
            return;
        }
        Utf8Codec.encodeUtf8Default(sequence, byteBuffer);
    }

    /**
     * Returns {@code true} if the entire sequence is well-formed UTF-8.
     */
    public static boolean isValidUtf8(byte[] bytes) {
        // Checks the whole array; a null array throws NullPointerException at bytes.length.
        return processor.isValidUtf8(bytes, 0, bytes.length);
    }

    /**
     * Returns whether the given byte array slice is a well-formed UTF-8 byte sequence.
     *
     * @param bytes  the input buffer
     * @param index  the offset in {@code bytes} at which the sequence to read begins
     * @param length the number of bytes to read
     */
    public static boolean isValidUtf8Range(byte[] bytes, int index, int length) {
        return processor.isValidUtf8(bytes, index, length);
    }

    /**
     * Same as {@link #checkOneByteState(int)}.
     */
    public static int stateForOneByte(int byte1) {
        return checkOneByteState(byte1);
    }

    /**
     * Same as {@link #checkTwoByteState(int, int)}.
     */
    public static int stateForTwoBytes(int byte1, int byte2) {
        return checkTwoByteState(byte1, byte2);
    }

    /**
     * Same as {@link #checkThreeByteState(int, int, int)}.
     */
    public static int stateForThreeBytes(int byte1, int byte2, int byte3) {
        return checkThreeByteState(byte1, byte2, byte3);
    }

    /**
     * Returns the number of UTF-8 bytes beyond one per UTF-16 char needed for the chars
     * of {@code in} from {@code index} up to {@code length}.
     */
    private static int calculateUtf8AndStateWhenCharGreaterThan3BytesLength(CharSequence in, int index, int length) {
        int utf8Length = 0;
        for (; index < length; index++) {
            char c = in.charAt(index);
            if (c < 0x800) {
                utf8Length += ((0x7F - c) >>> 31); // branch free!
            } else {
                // A char at or above 0x800 takes 3 bytes: one counted as the base plus 2 here.
                utf8Length += 2;
                // A surrogate must start a valid pair, and a lone one throws. A pair makes 4 bytes
                // from 2 chars: 2 as base plus 2 here. index++ skips the second char.
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    int cp = Character.codePointAt(in, index);
                    if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        throw new zzdtz(index, length);
                    }
                    index++;
                }
            }
        }

        return utf8Length;
    }


    /**
     * Decodes the given UTF-8 encoded byte array range to a {@link String}.
     */
    public static String decodeUtf8(byte[] bytes, int off, int len) throws zzdrg {
        return processor.decodeUtf8(bytes, off, len);
    }

    public static int computeStateFromArray(byte[] bytes, int index, int limit) {
        return computeState(bytes, index, limit);
    }

    /**
     * Returns the UTF-8 state of the bytes from {@code startIndex - 1} up to {@code limit}:
     * {@code -1} if they cannot start a partial sequence, otherwise the partial state.
     */
    public static int computeState(byte[] bytes, int startIndex, int limit) {
        // The byte before startIndex is read, so startIndex must be at least 1. It stays signed
        // because the thresholds it is compared with are negative.
        byte previous = bytes[startIndex - 1]; // yes we need a signed byte
        // At most 2 bytes may follow the first one; any other count throws AssertionError.
        switch (limit - startIndex) {
            case 0:
                return stateForOneByte(previous);
            case 1:
                return stateForTwoBytes(previous, bytes[startIndex]);
            case 2:
                return stateForThreeBytes(previous, bytes[startIndex], bytes[startIndex + 1]);
            default:
                throw new AssertionError();
        }
    }
}
