package unnamed;

import com.google.android.gms.internal.places.zzbk;
import com.google.android.gms.internal.places.zzee;

/**
 * Fast decoder/encoder for UTF-8 encoded text. Instead of using the byte[]
 * constructor or getBytes method, we decode and encode manually.
 *
 */
public final class Utf8Processor2 extends Utf8Processor3 {

    /**
     * Checks bytes[start, end) as UTF-8; sum is not read. Returns 0 when all sequences are
     * complete and valid, and -1 on a malformed one. When the input stops inside a sequence it
     * returns another value: the lead byte itself for a two-byte form.
     */
    @Override
    public final int hashPartial(int sum, byte[] bytes, int start, int end) {
        int index = start;
        // Skip the leading ASCII run; as signed bytes these are the non-negative ones.
        while (index < end && bytes[index] >= 0) {
            index++;
        }
        if (index >= end) {
            return 0;
        }
        while (index < end) {
            // Bytes 0x80 and above are negative here, so every comparison below uses signed (byte)
            // constants.
            int b = bytes[index++];
            if (b < 0) {
                if (b < (byte) 0xE0) {
                    // Two-byte form.
                    if (index >= end) {
                        // Out of range before seeing the second byte.
                        return b;
                    }
                    // 0xC0 and 0xC1 could only encode ASCII overlong. A continuation byte must be
                    // 0x80..0xBF, which is at most (byte) 0xBF = -65 when signed.
                    if (b < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                } else if (b < (byte) 0xF0) {
                    // Three-byte form.
                    if (index >= end - 1) {
                        // Out of range before seeing enough bytes.
                        return Utf8Utils2.incompleteState(bytes, index, end);
                    }
                    // b2 is kept because the overlong and surrogate tests depend on both it and
                    // the lead byte.
                    byte b2;
                    if ((b2 = bytes[index++]) > (byte) 0xBF
                            // Overlong? 5 most significant bits must not all be zero.
                            || (b == (byte) 0xE0 && b2 < (byte) 0xA0)
                            // Check for illegal surrogate codepoints.
                            || (b == (byte) 0xED && b2 >= (byte) 0xA0)
                            || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                } else {
                    // Four-byte form.
                    if (index >= end - 2) {
                        // Out of range before seeing enough bytes.
                        return Utf8Utils2.incompleteState(bytes, index, end);
                    }
                    // The shift test keeps code points in 0x10000..0x10FFFF. F0 90 gives 0 + 0 =
                    // 0, which passes. F0 80 gives -16 >> 30 = -1, which is overlong. F4 90 gives
                    // 0x40000000 >> 30 = 1, which is too large.
                    byte b2;
                    if ((b2 = bytes[index++]) > (byte) 0xBF
                            // Check that UTF-16 surrogate pairs were encoded correctly.
                            || ((((b << 28) + (b2 + 0x70)) >> 30) != 0)
                            || bytes[index++] > (byte) 0xBF
                            || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                }
            }
        }
        // Reached only when the last sequence ends exactly at end.
        return 0;
    }

    /**
     * Writes in as UTF-8 into out[offset, offset + length). An unpaired surrogate throws zzee, and
     * lack of room throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        int limit = offset + length;
        // ASCII fast path; the output position is j + i while j still equals offset.
        for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
            out[j + i] = (byte) c;
        }
        // The whole input was ASCII and it fit.
        if (i == utf16Length) {
            return j + utf16Length;
        }
        j += i;
        for (char c; i < utf16Length; i++) {
            c = in.charAt(i);
            // Each branch checks for room first. A char that does not fit falls through to the
            // last else.
            if (c < 0x80 && j < limit) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
                // (0xF << 6) is 0x3C0, which leaves 0xC0 after the byte cast. For example, U+00E9
                // gives C3 A9.
                out[j++] = (byte) ((0xF << 6) | (c >>> 6));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                    && j <= limit - 3) {
                // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                out[j++] = (byte) ((0xF << 5) | (c >>> 12));
                out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if (j <= limit - 4) {
                // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                // four UTF-8 bytes
                final char low;
                // For a valid pair, ++i leaves i on the low surrogate, so the loop's i++ steps
                // past the whole pair.
                if (i + 1 == in.length()
                        || !Character.isSurrogatePair(c, (low = in.charAt(++i)))) {
                    throw new zzee((i - 1), utf16Length);
                }
                int codePoint = Character.toCodePoint(c, low);
                // Example: U+1F600 encodes as F0 9F 98 80.
                out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & codePoint));
            } else {
                // If we are surrogates and we're not a surrogate pair, always throw
                // zzee instead of an ArrayIndexOutOfBoundsException.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && (i + 1 == in.length()
                        || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                    throw new zzee(i, utf16Length);
                }
                throw new ArrayIndexOutOfBoundsException(
                        "Failed writing " + c + " at index " + j);
            }
        }
        // j is an absolute index into out, not the number of bytes written.
        return j;
    }

    /**
     * Decodes from bytes that were encoded in UTF-8 and returns a string.
     *
     * @throws zzbk if the input is not valid UTF-8.
     */
    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) throws zzbk {
        // Bitwise OR combines the sign bits so any negative value fails the check.
        int offsetLimit = index + size;
        if ((index | size | bytes.length - offsetLimit) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
        }

        int offset = index;

        // The longest possible resulting String is the same as the number of input
        // bytes, when it is all ASCII. For other cases, this over-allocates and we
        // will truncate in the end.
        char[] resultArr = new char[size];
        // Chars written so far; this is also the final string length.
        int resultPos = 0;

        // Copy the leading run of ASCII bytes; stops at the first byte >= 0x80.
        while (offset < offsetLimit) {
            byte b = bytes[offset];
            if (!Utf8Utils.isAscii(b)) {
                break;
            }
            offset++;
            Utf8Utils.putChar(b, resultArr, resultPos++);
        }

        while (offset < offsetLimit) {
            byte byte1 = bytes[offset++];
            if (Utf8Utils.isAscii(byte1)) {
                Utf8Utils.putChar(byte1, resultArr, resultPos++);

                // Copy the rest of this run of ASCII bytes.
                while (offset < offsetLimit) {
                    byte1 = bytes[offset];
                    if (!Utf8Utils.isAscii(byte1)) {
                        break;
                    }
                    offset++;
                    Utf8Utils.putChar(byte1, resultArr, resultPos++);
                }
            } else if (Utf8Utils.isTwoByteLead(byte1)) {
                // Each multi-byte form confirms its continuation bytes are inside the range before
                // reading them. A truncated form throws zzbk.
                if (offset >= offsetLimit) {
                    throw zzbk.f();
                }
                Utf8Utils.putChar(byte1, bytes[offset++], resultArr, resultPos++);
            } else if (Utf8Utils.isThreeByteLead(byte1)) {
                if (offset >= offsetLimit - 1) {
                    throw zzbk.f();
                }
                Utf8Utils.putChar(byte1, bytes[offset++], bytes[offset++], resultArr, resultPos++);
            } else if (offset >= offsetLimit - 2) {
                throw zzbk.f();
            } else {
                Utf8Utils.putChar(byte1, bytes[offset++], bytes[offset++], bytes[offset++], resultArr,
                        resultPos++);

                // 4-byte case requires two chars.
                resultPos++;
            }
        }

        // resultPos never exceeds size; this drops the unused tail.
        return new String(resultArr, 0, resultPos);
    }
}
